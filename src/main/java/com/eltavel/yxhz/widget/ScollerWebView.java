/*
 * A WebView that forwards each scroll position change to a registered ScrollChangedListener
 * through onScrollChanged2. The new and previous horizontal and vertical offsets are passed on
 * unchanged.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可以监听文件滚动位置的WebView
 * 
 * @ClassName ScollerWebView
 * @PackAge com.eltavel.yxhz.widget
 */
public class ScollerWebView extends WebView {

	private ScrollChangedListener scrollListener;

	public ScollerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScollerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScollerWebView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The WebView's own handling runs first and the listener after it; with no listener set,
		// changes go unreported.
		super.onScrollChanged(l, t, oldl, oldt);
		if (null != scrollListener) {
			scrollListener.onScrollChanged2(l, t, oldl, oldt);
		}
	}

	/**
	 * 对外设置WebView 滚动监听方法
	 */
	public void setScrollListener(ScrollChangedListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * WebView 滚动监听接口
	 * 
	 * @ClassName ScrollChangedListener
	 * @PackAge com.eltavel.yxhz.widget
	 */
	public interface ScrollChangedListener {
		/**
		 * 当滚动的时候回调
		 */
		void onScrollChanged2(int l, int t, int oldl, int oldt);
	}


}
