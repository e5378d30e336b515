/*
 * A ProgressBar that paints a text label centered over its bar and switches between looks for a
 * download button. setStatus maps a status code to a label and one style method. The style methods
 * set the enabled and indeterminate state, the progress values and the progress drawable. onDraw
 * then paints the current label over the bar. The status and the click flag are only stored for
 * callers to read back.
 */
package com.eltavel.yxhz.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.utils.DensityUtil;

public class TextProgressBar extends ProgressBar {

    private String text = "text";
    /**
     * Default label size in dp; initAttributes converts it to pixels before any attribute can
     * override it.
     */
    private float textSize = 13;
    private Paint paint;
    private int status = 0;
    /** False while a download-address request is out. */
    private boolean canClick = true;

    public TextProgressBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        textSize = DensityUtil.dp2px(context, textSize);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar);
            // Index 0 holds the label and index 1 its size; a missing label falls back to text.
            text = attributes.getString(0);
            if (text == null) {
                text = "text";
            }
            // Read as a dimension, already in pixels; the default is converted from dp above.
            textSize = attributes.getDimension(1, textSize);
            attributes.recycle();
        }

        // White, anti-aliased text at the resolved size, reused by every onDraw call.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
    }

    public void setDownloadStyle(){
        // Clears both progress values so the bar starts empty.
        setProgress(0);
        setEnabled(true);
        setIndeterminate(false);
        setSecondaryProgress(0);
        setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_color_default));
        setIndeterminateDrawable(getResources()
                .getDrawable(android.R.drawable.progress_indeterminate_horizontal));
    }

    public void setPausedStyle(){
        setEnabled(true);
        setIndeterminate(false);
        // Keeps the primary progress where it stopped and sets the secondary progress to 100.
        setSecondaryProgress(100);
        setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_color_default));
        setIndeterminateDrawable(getResources()
                .getDrawable(android.R.drawable.progress_indeterminate_horizontal));
    }

    public void setContinueStyle(){
        // Leaves both progress values as they are; status codes 5 and 6 both use this style.
        setEnabled(true);
        setIndeterminate(false);
        setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_color_pause));
        setIndeterminateDrawable(getResources()
                .getDrawable(android.R.drawable.progress_indeterminate_horizontal));
    }


    public void setLaunchStyle(){
        setEnabled(true);
        setIndeterminate(false);
        // Primary progress stays as it was; only the secondary value is cleared.
        setSecondaryProgress(0);
        setProgressDrawable(getResources()
                .getDrawable(R.drawable.progressbar_color_launch));
        setIndeterminateDrawable(getResources()
                .getDrawable(android.R.drawable.progress_indeterminate_horizontal));
    }

    public void setInstallStyle(){
        setProgress(0);
        setEnabled(true);
        setIndeterminate(false);
        setSecondaryProgress(0);
        setProgressDrawable(getResources()
                .getDrawable(R.drawable.progressbar_color_install));
        setIndeterminateDrawable(getResources()
                .getDrawable(android.R.drawable.progress_indeterminate_horizontal));
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // bounds is measured from the baseline origin, so subtracting its center centers the
        // glyphs: a 200 px bar with bounds from 0 to 60 gives x = 100 - 30 = 70.
        int x = getWidth() / 2 - bounds.centerX();
        // Glyphs sit mostly above the baseline, so centerY is negative: height 40 with bounds from
        // -12 to 2 gives centerY -5 and baseline y = 25.
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, paint);
    }

    public void setStatus(int status){
        this.status = status;
        // Codes 0 and 2 look the same, and 6 reuses the continue style with its own label; any
        // other code is stored but changes neither label nor style.
        if(status == 3){
            setText("安装");
            setInstallStyle();
        }else if(status == 2){
            setText("下载");
            setDownloadStyle();
        }else if(status == 1){
            setText("启动");
            setLaunchStyle();
        }else if(status == 4){
            setText("暂停");
            setPausedStyle();
        }else if(status == 0){//空闲初始化状态
            setText("下载");
            setDownloadStyle();
        }else if(status == 5){
            setText("继续");
            setContinueStyle();
        }else if(status == 6){
            setText("更新");
            setContinueStyle();
        }
    }

    public void setText(String text) {
        // Forces a redraw so onDraw paints the new label.
        this.text = text;
        invalidate();
    }

    public boolean isCanClick() {
        return canClick;
    }

    /**
     * Only stored; within this class only isCanClick reads it.
     */
    public void setIscanclick(boolean canClick) {
        this.canClick = canClick;
    }

}
