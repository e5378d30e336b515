package com.eltavel.yxhz.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;

/**
 * A text block that shows a folded part with an expand/collapse toggle under it. The folded part
 * is the text given to setVi(String, true), or else the first COLLAPSED_LINES lines of the full
 * text; the toggle shows only when the full text is longer than the folded part.
 * Use: setText(full), setItemExpandText(expand, collapse), then setVi() to show it folded.
 */
public class MoreTextView extends LinearLayout {
    public static final int COLLAPSED_LINES = 4;

    private TextView tvContent;
    private TextView tvExpand;
    /**
     * Never null: setText stores "" in place of null.
     */
    private String text = "";
    private String foldText;
    private boolean foldByText;
    private String expandText = "";
    private String collapseText = "";
    /**
     * setVi() resets this to folded, and each click on the toggle flips it.
     */
    private boolean expanded;

    public MoreTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ui_more_text_view, this);
        tvContent = findViewById(R.id.tvMoreContent);
        tvExpand = findViewById(R.id.tvMoreExpand);
        tvExpand.setOnClickListener(v -> {
            expanded = !expanded;
            show();
        });
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The full text shows unfolded until setVi() or a toggle click folds it.
        tvContent.setText(this.text);
    }

    /**
     * Texts of the toggle while folded and while expanded.
     */
    public void setItemExpandText(String expandText, String collapseText) {
        this.expandText = expandText;
        this.collapseText = collapseText;
        // Updates the toggle at once, in case the block is already on screen.
        tvExpand.setText(expanded ? collapseText : expandText);
    }

    /**
     * Sets the folded text; fold false goes back to folding by line count.
     */
    public void setVi(String foldText, boolean fold) {
        this.foldText = foldText;
        // The new setting takes effect only at the next setVi() or toggle click.
        this.foldByText = fold;
    }

    /**
     * Shows the block folded.
     */
    public void setVi() {
        expanded = false;
        show();
    }

    private void show() {
        tvExpand.setText(expanded ? collapseText : expandText);
        if (foldByText) {
            // No line cap in this mode, because the folded text is already the short form.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(expanded ? text : foldText);
            // The toggle is hidden when the full text equals the folded text, since expanding
            // would change nothing.
            tvExpand.setVisibility(text.equals(foldText) ? GONE : VISIBLE);
        } else {
            // When expanded, the toggle stays visible so the text can be folded again.
            tvContent.setText(text);
            tvContent.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            // The line count is known only after layout.
            tvContent.post(() -> tvExpand.setVisibility(
                    expanded || tvContent.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE));
        }
    }
}
