/*
 * An ImageView the user can drag by touching it: it listens to its own touch events, and once a
 * move arrives more than 150 ms after the press, it repositions itself centred horizontally above
 * the finger, clamped to the screen size captured at construction.
 */
package com.eltavel.yxhz.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.eltavel.yxhz.utils.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class FloatImageView extends ImageView implements View.OnTouchListener {
    private int bottomMargin = 0;

    private long downTime;
    private long moveTime;
    private boolean isMoving;
    private int curX;
    private int curY;
    private int screenWidth;
    private int screenHeight;

    public FloatImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
        // Screen size is read once here and reused for clamping on every drag.
        screenWidth = DensityUtil.getScreenWidth(getContext());
        screenHeight = DensityUtil.getScreenHeight(getContext());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int myWidth = getMeasuredWidth();
        int myHeight = getMeasuredHeight();
        int halfWidth = getMeasuredWidth() / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTime = System.currentTimeMillis();
                // The delay is measured from the press, not between moves, so after 150 ms every
                // move drags the view.
                if ((moveTime - downTime) > 150) {
                    curX = (int) event.getRawX();
                    curY = (int) event.getRawY();
                    isMoving = true;

                    int left = curX - halfWidth;
                    // Example: a finger at raw y 800 with a height of 100 gives top 800 - 100 - 50
                    // = 650, one and a half heights above the finger; left is the raw x minus half
                    // the width.
                    int top = curY - myHeight - myHeight / 2;

                    if (left < 0) {
                        left = 0;
                        this.setX(left);
                    } else if (left > screenWidth - myWidth) {
                        left = screenWidth - myWidth;
                        this.setX(left);
                    } else {
                        this.setX(left);
                    }

                    if (bottomMargin == 0) {
                        // Fixed on the first drag to three times the measured height, so the view
                        // stops that far above the bottom of the screen.
                        bottomMargin = 3 * myHeight;
                    }

                    if (top < 0) {
                        top = 0;
                        this.setY(top);
                    } else if (top > screenHeight - bottomMargin) {
                        top = screenHeight - bottomMargin;
                        this.setY(top);
                    } else {
                        this.setY(top);
                    }
                    this.invalidate();
                } else {
                    isMoving = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }
}
