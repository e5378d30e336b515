/*
 * A RecyclerView that tells an OnItemScrollChangeListener which view sits at child index 0, along
 * with that view's adapter position. It reports after every layout. During scrolling it reports
 * only when the view at index 0 is a different object from the last one reported, which is tracked
 * in firstChild.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class RecycleGallery extends RecyclerView implements AbsListView.OnScrollListener {
	
	private OnItemScrollChangeListener itemScrollListener;
	private View firstChild;

	public RecycleGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	@Override
	public void onScrolled(int dx, int dy) {
		View child = getChildAt(0);
		// Scrolling that keeps the same view object at index 0 sends no callback, however far that
		// view moves.
		if (null != itemScrollListener && null != child && child != firstChild) {
			firstChild = child;
			itemScrollListener.onItemScrolled(firstChild, getChildAdapterPosition(firstChild));
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reset here so the next scroll compares against the view from this layout.
		firstChild = getChildAt(0);
		if (null != itemScrollListener) {
			itemScrollListener.onItemScrolled(firstChild, getChildAdapterPosition(firstChild));
		}
	}

	public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
		this.itemScrollListener = listener;
	}

	/**
	 * 滑动监听
	 */
	public interface OnItemScrollChangeListener {
		/**
		 * 滑动回调
		 * 
		 * @param view
		 *            　当前View
		 */
		void onItemScrolled(View view, int position);
	};

}
