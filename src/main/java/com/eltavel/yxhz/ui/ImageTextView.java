/*
 * A toggle item that switches its label colour and icon between a normal and a checked look. init
 * reads both looks from ImageTextView attributes and registers the view as its own click listener;
 * each click calls toggle, which flips the state through setSelected and then tells the
 * OnSelectChangeListener. The state lives in isSelected rather than in the base View's selected
 * state.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.DensityUtil;

public class ImageTextView extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_COLOR = 0xFFC7D1D6;
    public static final int DEFAULT_SELECT_COLOR = 0xFF055579;

    ImageView mIcon;
    TextView mText;
    View mSpace;
    int color_normal = DEFAULT_COLOR;
    int color_check = DEFAULT_SELECT_COLOR;
    Drawable drawable_check;
    Drawable drawable_normal;

    /**
     * Selection flag read by isSelected(); setSelected writes it without calling the base class.
     */
    boolean isSelected = false;
    OnSelectChangeListener changeListener;

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ui_image_text_view, this);
        mIcon = findViewById(R.id.icon);
        mText = findViewById(R.id.text);
        mSpace = findViewById(R.id.space);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        drawable_normal = ta.getDrawable(R.styleable.ImageTextView_icon_normal);
        mIcon.setImageDrawable(drawable_normal);
        String text = ta.getString(R.styleable.ImageTextView_text);
        mText.setText(text);

        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attrId = ta.getIndex(i);
            switch (attrId) {
                case R.styleable.ImageTextView_textColor_normal:
                    // Stored as well as applied, because setSelected(false) restores the text
                    // colour from this field.
                    color_normal = ta.getColor(attrId, DEFAULT_COLOR);
                    mText.setTextColor(color_normal);
                    break;
                case R.styleable.ImageTextView_textColor_check:
                    // color_check keeps DEFAULT_SELECT_COLOR unless this attribute is present.
                    color_check = ta.getColor(attrId, DEFAULT_SELECT_COLOR);
                    break;
                case R.styleable.ImageTextView_icon_check:
                    drawable_check = ta.getDrawable(attrId);
                    break;
                case R.styleable.ImageTextView_textSize:
                    // The dimension is read in pixels and applied with the pixel unit, so it is
                    // not scaled again; 12 px is the fallback.
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelOffset(attrId, 12));
                    break;
                case R.styleable.ImageTextView_space:
                    int space = (int) ta.getDimension(attrId, 2);
                    DensityUtil.setHeight(space, mSpace);
                    break;
            }
        }
        // Without a checked icon, selecting reuses the normal one instead of setting a null
        // drawable, which would blank the icon.
        if (drawable_check == null) drawable_check = drawable_normal;
        ta.recycle();
        // setOnClickListener also makes the view clickable; a later setOnClickListener call
        // replaces this listener and stops clicks from toggling.
        setOnClickListener(this);
    }

    public ImageTextView setText(String txt) {
        mText.setText(txt);
        return this;
    }

    public ImageTextView setText(int id) {
        mText.setText(id);
        return this;
    }

    /**
     * Lasts only until the next setSelected, which resets the colour to color_normal or
     * color_check; setIcon likewise lasts until the icon is swapped.
     */
    public ImageTextView setTextColor(int color) {
        mText.setTextColor(color);
        return this;
    }

    public ImageTextView setIcon(int icon) {
        mIcon.setImageResource(icon);
        return this;
    }

    @Override
    public void setSelected(boolean bSelected) {
        isSelected = bSelected;
        if (isSelected) {
            mText.setTextColor(color_check);
            mIcon.setImageDrawable(drawable_check);
        } else {
            mText.setTextColor(color_normal);
            mIcon.setImageDrawable(drawable_normal);
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The listener is notified only here, after the state has changed; a direct setSelected call
     * does not notify it.
     */
    public void toggle() {
        setSelected(!isSelected);
        if (changeListener != null) changeListener.onChange(this);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    public interface OnSelectChangeListener {
        void onChange(ImageTextView view);
    }
}
