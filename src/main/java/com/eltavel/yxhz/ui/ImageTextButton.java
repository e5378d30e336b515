/*
 * A compound button row with an icon, main and secondary text, an extra label, a red-point image
 * and a trailing next view. init inflates ui_image_text_button into this view, looks up the parts
 * and applies the ImageTextButton attributes; the public methods change text, colours and
 * visibility afterwards.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;

public class ImageTextButton extends LinearLayout {
    /**
     * Fallback for the colour attributes when their value can't be read.
     */
    public static final int DEFAULT_COLOR = Color.DKGRAY;

    ImageView mIcon;
    TextView mText, mTextSec, mExtText;
    ImageView mRedPoint;
    View mNextIcon;
    /**
     * Set from itbIcon or setIcon; the icon from XML is applied only after all attributes are
     * read.
     */
    Drawable icon = null;
    boolean isShowIcon = true;
    View root;

    public ImageTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When a parent is given, inflate returns that parent, so root is this view itself.
        root = LayoutInflater.from(context).inflate(R.layout.ui_image_text_button, this);
        mIcon = findViewById(R.id.itbIcon);
        mText = findViewById(R.id.itbText);
        mTextSec = findViewById(R.id.itbTextSec);
        mExtText = findViewById(R.id.itbExtText);
        mRedPoint = findViewById(R.id.itbRedPoint);
        mNextIcon = findViewById(R.id.itbNextIcon);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        String text = ta.getString(R.styleable.ImageTextButton_itbText);
        // Set before the loop, so a missing itbText leaves the main text empty.
        mText.setText(text);

        // getIndexCount counts only the attributes actually set, so each case runs only for
        // attributes present, in the order the TypedArray reports them.
        int N = ta.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attrId = ta.getIndex(i);
            switch (attrId) {
                case R.styleable.ImageTextButton_redPoint:
                    // Setting a red-point drawable also hides the extra text; an itbExt or
                    // itbIsShowExt handled later in the loop can show it again.
                    mRedPoint.setImageDrawable(ta.getDrawable(attrId));
                    mExtText.setVisibility(View.GONE);
                    break;
                case R.styleable.ImageTextButton_extBackground:
                    mExtText.setBackground(ta.getDrawable(attrId));
                    break;
                case R.styleable.ImageTextButton_itbExt:
                    String ext = ta.getString(attrId);
                    mExtText.setText(ext);
                    mExtText.setVisibility(View.VISIBLE);
                    break;
                case R.styleable.ImageTextButton_itbExtColor:
                    mExtText.setTextColor(ta.getColor(attrId, DEFAULT_COLOR));
                    break;
                case R.styleable.ImageTextButton_itbIcon:
                    icon = ta.getDrawable(R.styleable.ImageTextButton_itbIcon);
                    break;
                case R.styleable.ImageTextButton_itbIsShowExt:
                    boolean isShowTv = ta.getBoolean(attrId, true);
                    mExtText.setVisibility(isShowTv ? View.VISIBLE : View.GONE);
                    break;
                case R.styleable.ImageTextButton_itbIsShowIcon:
                    // Kept in a field so the icon applied after the loop respects it, wherever
                    // itbIcon appeared.
                    isShowIcon = ta.getBoolean(attrId, true);
                    mIcon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
                    break;
                case R.styleable.ImageTextButton_nextIcon:
                    boolean isShow = ta.getBoolean(attrId, true);
                    mNextIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    break;
                case R.styleable.ImageTextButton_textColor:
                    mText.setTextColor(ta.getColor(attrId, DEFAULT_COLOR));
                    break;
                case R.styleable.ImageTextButton_itbTextSec:
                    mTextSec.setText(ta.getString(attrId));
                    mTextSec.setVisibility(VISIBLE);
                    break;
                case R.styleable.ImageTextButton_itbPaddingTopBottom:
                    // -1 marks an unreadable value, so only a real size replaces the top and
                    // bottom padding; left and right padding are kept.
                    int padding = ta.getDimensionPixelSize(attrId, -1);
                    if (padding > -1) {
                        root.setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
                    }
                    break;
            }
        }
        // Applying the icon here rather than in the loop lets itbIsShowIcon=false suppress it
        // whatever the attribute order.
        if (isShowIcon && icon != null) {
            mIcon.setImageDrawable(icon);
        }
        // The TypedArray must be recycled once and not read afterwards.
        ta.recycle();
    }

    public void setIcon(int resId) {
        // Sets the flag and the image and records the resulting drawable in icon; the ImageView's
        // visibility is not changed here.
        isShowIcon = true;
        mIcon.setImageResource(resId);
        icon = mIcon.getDrawable();
    }

    public void setTextMultiLine() {
        mText.setSingleLine(false);
    }

    public String getText() {
        return mText.getText().toString();
    }

    public String getExtText() {
        return mExtText.getText().toString();
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setTextSec(String text) {
        mTextSec.setText(text);
        // Only GONE is changed; an INVISIBLE secondary text stays invisible.
        if (mTextSec.getVisibility() == GONE) {
            mTextSec.setVisibility(VISIBLE);
        }
    }

    public void setTextColor(@ColorInt int color) {
        mText.setTextColor(color);
    }

    public void setExtTextColor(@ColorInt int color) {
        mExtText.setTextColor(color);
    }

    public void setExtTextBackground(int icon) {
        mExtText.setBackgroundResource(icon);
    }

    public void showNextIcon(boolean isShow) {
        mNextIcon.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void hideExt() {
        mExtText.setVisibility(GONE);
    }

    public void setExtText(String text) {
        // Making the label visible first means setExtText always undoes hideExt or a hiding
        // attribute.
        mExtText.setVisibility(View.VISIBLE);
        mExtText.setText(text);
    }

    public void showRedPoint() {
        mRedPoint.setVisibility(View.VISIBLE);
    }

    public void hideRedPoint() {
        mRedPoint.setVisibility(View.GONE);
    }
}
