/*
 * A ListView with a banner header and a hidden footer that asks its OnLoadMoreListener for more
 * data when scrolling stops at the bottom. onScroll records how far down the visible rows reach,
 * and onScrollStateChanged compares that with the row count once the list goes idle. Callers
 * report through setHasMoreData whether more data exists, which switches the footer to its
 * end-of-data message.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.widget.pagers.AutoScrollBanner;

public class GiftListView extends ListView implements AbsListView.OnScrollListener {

	private int lastItemIndex;// 当前ListView中最后一个Item的索引
	private int totalItemCount;// 当前ListView中的Item总数量
	
	private View footerView;
	private AutoScrollBanner scrollBanner;
	
	private boolean hasMoreData = true;
	private OnLoadMoreListener loadListener;

	public GiftListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public GiftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GiftListView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(R.layout.mylistview_footer, null);
		View view = inflater.inflate(R.layout.giftlistview_header, null);
		scrollBanner = (AutoScrollBanner)view.findViewById(R.id.scroolBanner);
		
		// The footer is added while hidden, but it still counts as a row in totalItemCount.
		addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		
		addHeaderView(view);
		
		this.setOnScrollListener(this);
	}
	
	/**
	 * Brings back the progress bar and loading text that setHasMoreData(false) replaced.
	 */
	public void showLoading() {
		footerView.findViewById(R.id.mylistview_footer_progressbar).setVisibility(View.VISIBLE);
		((TextView) footerView.findViewById(R.id.mylistview_footer_hint_textview)).setText("数据加载中...");
	}
	
	public AutoScrollBanner getAutoScrollBanner() {
		return this.scrollBanner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the last visible position; it equals totalItemCount only when the final row,
		// the footer, is on screen.
		lastItemIndex = firstVisibleItem + visibleItemCount;// 最后一个可见
		this.totalItemCount = totalItemCount;// ListView集合的数量
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// loadListener must be set before the end can be reached with hasMoreData true; stopping
		// at the end again calls onLoadMore again.
		if (totalItemCount == lastItemIndex && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (hasMoreData) {
				loadListener.onLoadMore();// 回调接口
				footerView.setVisibility(View.VISIBLE);
			} else {
				footerView.findViewById(R.id.mylistview_footer_progressbar).setVisibility(View.GONE);
				((TextView) footerView.findViewById(R.id.mylistview_footer_hint_textview)).setText("没有更多数据");
			}
		}
	}
	
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		if (!this.hasMoreData) {
			footerView.findViewById(R.id.mylistview_footer_progressbar).setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.mylistview_footer_hint_textview)).setText("没有更多数据");
		}
	}

	public void setLoadListener(OnLoadMoreListener listener) {
		this.loadListener = listener;
	}

	/**
	 * 上拉加载更多的接口回调
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore();// 加载更多
	};

}
