/*
 * A ScrollView that reports its vertical scroll offset to a ScrollYListener while a finger drags
 * it, and keeps reporting during the fling after release. Touch events report the offset directly.
 * After release, a Handler polls getScrollY until two readings match and reports each reading.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	//滚动距离y
	private int lastScrollY = 0;
	
    private ScrollYListener scrollListener;
    
    /**
     * Created without a Looper argument, so it runs on the thread that builds the view, the UI
     * thread.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int scrollY = getScrollY();
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                // Polls again after 5 ms while the offset still moves; once two readings match,
                // polling stops after one last report of the settled offset.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if (null != scrollListener) {
            	scrollListener.onScrolled(scrollY);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null != scrollListener) {
            // lastScrollY is refreshed here only when a listener is set, and the poll compares new
            // readings against it.
            lastScrollY = getScrollY();
            scrollListener.onScrolled(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Starts polling 20 ms after the finger lifts; every other action goes straight to
                // ScrollView.
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 20);
                break;
            default:
                break;

        }
        return super.onTouchEvent(ev);
    }
    
    public void setOnScrollListener(ScrollYListener listener) {
    	this.scrollListener = listener;
    }
    
    public interface ScrollYListener {
    	public void onScrolled(int scrollY);
    }
    
}
