// Small replacement written for this project for the XRecyclerView library
// (com.jcodecraeer.xrecyclerview), which no registry serves here: only the members the app calls.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The refresh header at the top of an {@link XRecyclerView}: no height until the list is pulled
 * down, then the pull state text and, when asked for, the time of the last refresh.
 */
public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_REFRESHING = 2;

    private final TextView mStatus;
    private final TextView mTime;
    /** Height while refreshing, and how far it must be pulled to refresh. */
    final int mRefreshingHeight;
    int mState = STATE_NORMAL;

    /**
     * Text only, unlike the library's header, which shows an arrow and a spinner.
     */
    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mRefreshingHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mStatus = new TextView(context);
        mStatus.setTextColor(0xFF999999);
        addView(mStatus);
        mTime = new TextView(context);
        mTime.setTextColor(0xFF999999);
        mTime.setTextSize(12);
        mTime.setVisibility(GONE);
        addView(mTime);
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        mTime.setVisibility(show ? VISIBLE : GONE);
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        getLayoutParams().height = Math.max(height, 0);
        requestLayout();
    }

    void setState(int state) {
        mState = state;
        mStatus.setText(state == STATE_REFRESHING ? "正在刷新..."
                : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    /** Follows the finger while the list is pulled down. */
    void onMove(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (mState != STATE_REFRESHING) {
            setState(getVisibleHeight() >= mRefreshingHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }
    }

    /** On letting go: true when the pull went far enough to start a refresh. */
    boolean releaseAction() {
        boolean start = mState == STATE_RELEASE_TO_REFRESH;
        if (start) {
            startRefreshing();
        } else if (mState != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return start;
    }

    void startRefreshing() {
        setState(STATE_REFRESHING);
        setVisibleHeight(mRefreshingHeight);
    }

    /**
     * Hides at once, where the library first shows a done state.
     */
    void refreshComplete() {
        if (mState == STATE_REFRESHING) {
            mTime.setText("上次更新时间：" + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        }
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }
}
