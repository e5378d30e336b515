/*
 * Builds a title bar by inflating ui_title_bar into this RelativeLayout and keeping references to
 * its title text, its back image and two done controls, one text and one image. Most setters
 * return this so calls can be chained. setDoneText and setDoneDrawable each show one done control
 * and hide the other, so the last call decides which appears, while isShowDone toggles both at
 * once. The init…Theme methods set background, back icon and text colors in one step and record
 * the chosen constant in theme.
 */
package com.solvonex.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvonex.frame.R;
import com.solvonex.frame.util.DensityUtil;

public class TitleBar extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvDone;
    private ImageView ivBack, ivDone;
    private RelativeLayout root;
    public static final int THEME_BLUE = 0;
    public static final int THEME_WHITE = 1;
    public static final int THEME_GREEN = 2;
    public static final int THEME_TRANSPARENT = 3;
    /**
     * Only the init…Theme methods assign this, and the constructor applies no theme colors, so
     * this default alone does not change how the bar looks.
     */
    private int theme = THEME_WHITE;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children here and returns this view
        // itself, so root refers to the TitleBar, and the findViewById lookups below search its
        // new children.
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ui_title_bar, this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivDone = (ImageView) findViewById(R.id.ivDone);
        tvDone = (TextView) findViewById(R.id.tvDone);
    }


    public TitleBar checkHeight() {
        // The bar's height is replaced with the main_top_down dimension only below API 19. On
        // newer versions the call just returns this.
        if (Build.VERSION.SDK_INT < 19) {
            DensityUtil.setHeight(getResources().getDimensionPixelSize(R.dimen.main_top_down), root);
        }
        return this;
    }


    public void backEnable(boolean enable) {
        ivBack.setEnabled(enable);
    }

    public void tvDoneEnable(boolean enable) {
        tvDone.setEnabled(enable);
    }

    /**
     * color is an ARGB value, not a color resource id.
     */
    public void tvDoneEnable(boolean enable, int color) {
        tvDone.setEnabled(enable);
        tvDone.setTextColor(color);
    }

    public void ivDoneEnable(boolean enable) {
        ivDone.setEnabled(enable);
    }

    public void ivDoneEnable(boolean enable, int drawable) {
        ivDone.setEnabled(enable);
        ivDone.setImageResource(drawable);
    }

    public TitleBar isShowBack(boolean isShowBack) {
        ivBack.setVisibility(isShowBack ? VISIBLE : GONE);

        return this;
    }

    public TitleBar isShowDoneTV(boolean isShowDone) {
        tvDone.setVisibility(isShowDone ? VISIBLE : GONE);
        return this;
    }

    public TitleBar isShowDoneIV(boolean isShowDone) {
        ivDone.setVisibility(isShowDone ? VISIBLE : GONE);
        return this;

    }

    /**
     * Shows or hides both done controls together, unlike the setters that keep exactly one of them
     * visible.
     */
    public TitleBar isShowDone(boolean isShowDone) {
        ivDone.setVisibility(isShowDone ? VISIBLE : GONE);
        tvDone.setVisibility(isShowDone ? VISIBLE : GONE);
        return this;

    }

    /**
     * Also forces the back image visible, which undoes an earlier isShowBack(false).
     */
    public TitleBar setBackDrawable(int res) {
        ivBack.setVisibility(VISIBLE);
        ivBack.setImageResource(res);
        return this;
    }

    public TitleBar setDoneDrawable(int res) {
        ivDone.setVisibility(VISIBLE);
        ivDone.setImageResource(res);
        tvDone.setVisibility(GONE);
        return this;

    }

    public TitleBar setTitle(String str) {
        tvTitle.setText(str);
        return this;
    }

    /**
     * The int is a string resource id, so setTitle(5) looks up resource 5 instead of showing "5".
     */
    public TitleBar setTitle(int str) {
        tvTitle.setText(str);
        return this;
    }

    public TitleBar setDoneText(String str) {
        tvDone.setVisibility(VISIBLE);
        tvDone.setText(str);
        ivDone.setVisibility(GONE);
        return this;
    }

    public TitleBar setDoneText(int str) {
        tvDone.setVisibility(VISIBLE);
        tvDone.setText(str);
        ivDone.setVisibility(GONE);
        return this;
    }

    public TitleBar setDoneTextColor(int color) {
        tvDone.setTextColor(color);
        return this;
    }

    public TitleBar setTDoneAnimation(Animation animation) {
        tvDone.setAnimation(animation);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value in scaled pixels, so 18 means 18sp.
     */
    public TitleBar setTitleSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    public TitleBar setDoneTextSize(int size) {
        tvDone.setTextSize(size);
        return this;
    }


    Animation alphaIn;
    Animation alphaOut;

    public TitleBar initBlueTheme() {
        theme = THEME_BLUE;
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ivBack.setImageResource(R.drawable.btn_back_white);
        // Opaque white in ARGB, applied to both the title and the done text. A later
        // setDoneTextColor call overrides it for the done text.
        tvTitle.setTextColor(0xffffffff);
        tvDone.setTextColor(0xffffffff);
        return this;
    }

    public TitleBar initWhiteTheme() {
        theme = THEME_WHITE;
        setBackgroundColor(0xffffffff);
        ivBack.setImageResource(R.drawable.btn_back_black);
        int color = getResources().getColor(R.color.cTxt);
        tvTitle.setTextColor(color);
        tvDone.setTextColor(color);
        return this;
    }

    public TitleBar initTransparentTheme() {
        theme = THEME_TRANSPARENT;
        // Fully transparent in ARGB, so whatever is drawn behind the bar shows through. The icon
        // and text use the white variants.
        setBackgroundColor(0x00000000);
        ivBack.setImageResource(R.drawable.btn_back_white);
        int color = getResources().getColor(R.color.cWhite);
        tvTitle.setTextColor(color);
        tvDone.setTextColor(color);
        return this;
    }

    public TitleBar initGreenTheme() {
        theme = THEME_GREEN;
        // parseColor runs on each call and throws IllegalArgumentException for a malformed string.
        setBackgroundColor(Color.parseColor("#00d7cb"));
        ivBack.setImageResource(R.drawable.btn_back_white);
        int color = getResources().getColor(R.color.cWhite);
        tvTitle.setTextColor(color);
        tvDone.setTextColor(color);
        return this;
    }

    public TitleBar setOnBackListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        return this;

    }

    public TitleBar setTvDoneListener(View.OnClickListener listener) {
        tvDone.setOnClickListener(listener);
        return this;

    }

    public TitleBar setIvDoneListener(View.OnClickListener listener) {
        ivDone.setOnClickListener(listener);
        return this;

    }

}
