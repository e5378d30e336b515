/*
 * A selectable compound item made of an icon, a spacer and a label, inflated from
 * ui_image_text_check and configured from ImageTextCheck attributes. Its setters return this so
 * calls can be chained, and setSelected passes the selected state on to the icon and label so
 * selector drawables or colour lists on them follow the item.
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

public class ImageTextCheck extends LinearLayout {
    /**
     * Fallback text colour when the textColor attribute can't be read.
     */
    public static final int DEFAULT_COLOR = 0xFFC7D1D6;

    ImageView mIcon;
    TextView mText;
    View mSpace;
    int txtColor;
    Drawable drawable;

    public ImageTextCheck(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.ui_image_text_check, this);
        mIcon = findViewById(R.id.icon);
        mText = findViewById(R.id.text);
        mSpace = findViewById(R.id.space);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageTextCheck);
        // Icon and text are read directly; a missing attribute gives a null drawable or null text,
        // which clears that view.
        drawable = ta.getDrawable(R.styleable.ImageTextCheck_icon);
        mIcon.setImageDrawable(drawable);
        String text = ta.getString(R.styleable.ImageTextCheck_text);
        mText.setText(text);

        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attrId = ta.getIndex(i);
            switch (attrId) {
                case R.styleable.ImageTextCheck_textColor:
                    txtColor = ta.getColor(attrId, DEFAULT_COLOR);
                    mText.setTextColor(txtColor);
                    break;
                case R.styleable.ImageTextCheck_textSize:
                    // The pixel value goes to setTextSize with the pixel unit.
                    // The fallback 12 applies only if the value can't be read.
                    mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelOffset(attrId, 12));
                    break;
                case R.styleable.ImageTextCheck_space:
                    // getDimension returns pixels as a float, truncated to int here, with 2 px as
                    // the fallback; the value is handed with the spacer to DensityUtil.setWidth.
                    int space = (int) ta.getDimension(attrId, 2);
                    DensityUtil.setWidth(space, mSpace);
                    break;
            }
        }
        // Recycled after the loop; the TypedArray must not be read afterwards.
        ta.recycle();
    }

    public ImageTextCheck setText(String txt) {
        mText.setText(txt);
        return this;
    }

    /**
     * Takes a string resource id; both setText overloads return this for chaining.
     */
    public ImageTextCheck setText(int id) {
        mText.setText(id);
        return this;
    }

    public ImageTextCheck setTextColor(int color) {
        mText.setTextColor(color);
        return this;
    }

    public ImageTextCheck setIcon(int icon) {
        mIcon.setImageResource(icon);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        mIcon.setSelected(selected);
        mText.setSelected(selected);
        super.setSelected(selected);
    }


}
