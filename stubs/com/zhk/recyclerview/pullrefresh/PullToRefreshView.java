// Small replacement written for this project for the com.zhk.recyclerview library, which no
// registry serves here: only the members the app calls.
package com.zhk.recyclerview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A layout around a list. Pulling the list down while it is at its top and letting go far enough
 * calls onRefresh; pulling it up while it is at its end calls onLoadMore. The list stays shifted,
 * showing the state text behind it, until onFinishLoading.
 */
public class PullToRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    /** Height of the header and footer, and how far the list must be pulled to start loading. */
    private final int mTrigger;
    private OnRefreshListener mListener;
    private boolean mPullDownEnable = true;
    private boolean mPullUpEnable = true;
    private int mState = IDLE;
    private float mStartY;
    private float mOffset;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (50 * getResources().getDisplayMetrics().density);
        mHeader = stateText(context, Gravity.TOP);
        mFooter = stateText(context, Gravity.BOTTOM);
    }

    private TextView stateText(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setVisibility(INVISIBLE);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, gravity));
        return tv;
    }

    public void setListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    /** Ends a refresh or load: the list goes back in place. */
    public void onFinishLoading() {
        mState = IDLE;
        moveContent(0);
    }

    /** The first child that is not the header or footer: the list. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                child.setTranslationY(offset);
            }
        }
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (mState == REFRESHING) {
            mHeader.setText("正在刷新...");
        } else if (mState == LOADING) {
            mFooter.setText("正在加载...");
        } else {
            mHeader.setText(offset >= mTrigger ? "释放立即刷新" : "下拉刷新");
            mFooter.setText(-offset >= mTrigger ? "释放加载更多" : "上拉加载更多");
        }
    }

    /** Starts a pull when the move from the touch-down point goes past the slop in an open direction. */
    private boolean startPull(float y) {
        View content = content();
        if (mState != IDLE || content == null) {
            return false;
        }
        float dy = y - mStartY;
        if (dy > mTouchSlop && mPullDownEnable && !content.canScrollVertically(-1)) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mPullUpEnable && !content.canScrollVertically(1)) {
            mState = PULL_UP;
        } else {
            return false;
        }
        mStartY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE) {
                    startPull(ev.getY());
                }
                // Half the finger's travel, and never past the point where the pull began.
                float offset = (ev.getY() - mStartY) / 2;
                if (mState == PULL_DOWN) {
                    moveContent(Math.max(offset, 0));
                } else if (mState == PULL_UP) {
                    moveContent(Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (mState == PULL_DOWN && mOffset >= mTrigger) {
            mState = REFRESHING;
            moveContent(mTrigger);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else if (mState == PULL_UP && -mOffset >= mTrigger) {
            mState = LOADING;
            moveContent(-mTrigger);
            if (mListener != null) {
                mListener.onLoadMore();
            }
        } else if (mState == PULL_DOWN || mState == PULL_UP) {
            mState = IDLE;
            moveContent(0);
        }
    }
}
