/*
 * A ListView whose header holds a banner and two buttons and whose footer shows paging progress.
 * It asks its OnLoadMoreListener for more rows when scrolling stops with the last row visible. One
 * button opens the open-service screen. The other opens a web page built from the channel and the
 * logged-in user's id and name, or sends the user to login. setHasMoreData switches the footer to
 * its end-of-data message, and showLoading switches it back.
 */
package com.eltavel.yxhz.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.module.game.OpenServiceActivity;
import com.eltavel.yxhz.module.function.WebActivity;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.widget.pagers.AutoScrollBanner;

public class MyListView extends ListView implements View.OnClickListener, AbsListView.OnScrollListener {

	private int lastItemIndex;// 当前ListView中最后一个Item的索引
	private int totalItemCount;// 当前ListView中的Item总数量

	private View footerView;
	private View headerView;
	private Button openServiceButton;
	private Button hfGameButton;
	private AutoScrollBanner scrollBanner;
	
	private boolean hasMoreData = true;
	private OnLoadMoreListener loadListener;
	/**
	 * Kept for the channel lookup and the login toast, while the intents use getContext().
	 */
	private Context context;
	
	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	public MyListView(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(R.layout.mylistview_footer_no_data, null);
		headerView = inflater.inflate(R.layout.listview_header, null);
		openServiceButton = (Button) headerView.findViewById(R.id.btn_openService);
		openServiceButton.setOnClickListener(this);
		hfGameButton = (Button) headerView.findViewById(R.id.btn_hf_game);
		hfGameButton.setOnClickListener(this);
		scrollBanner = (AutoScrollBanner) headerView.findViewById(R.id.scroolBanner);

		addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		addHeaderView(headerView);

		this.setOnScrollListener(this);
	}

	public void showLoading() {
		footerView.findViewById(R.id.mylistview_footer_progressbar).setVisibility(View.VISIBLE);
		((TextView) footerView.findViewById(R.id.mylistview_footer_hint_textview)).setText("数据加载中...");
	}

	public AutoScrollBanner getAutoScrollBanner() {
		return this.scrollBanner;
	}
	
	@Override
	public void onClick(View v) {
		// The buttons are told apart by id, so the two header buttons need distinct ids in the
		// layout.
		if (v.getId() == openServiceButton.getId()) {
			getContext().startActivity(new Intent(getContext(), OpenServiceActivity.class));
		} else if (v.getId() == hfGameButton.getId()) {
			// Both the check and the URL read the user from UserManager. A missing username sends
			// the user to login instead.
			if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUsername())) {
				UserInfo user = UserManager.getInstance().getUserInfo();
				String url = "http://games.example/media.php?s=/index/index/a/agent/u/uid/n/username";
				// Each placeholder token is replaced, in this order, by the value at the same
				// index, and String.replace swaps every occurrence; channel c7, id 42 and name u1
				// turn a/agent/u/uid/n/username into a/c7/u/42/n/u1.
				String[] params = new String[] { "agent", "uid", "username" };
				String[] values = new String[] { FileUtils2.getChannel(context), user.getId(), user.getUsername() };
				for (int i = 0; i < params.length; i++) {
					url = url.replace(params[i], values[i]);
				}
				Intent intent = new Intent(getContext(), WebActivity.class);
				// WebActivity receives the finished address under the url extra.
				intent.putExtra("url", url);
				getContext().startActivity(intent);
			} else {
				Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
				getContext().startActivity(new Intent(getContext(), LoginActivity.class));
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// One past the last visible position; it matches totalItemCount, which includes the header
		// and footer rows, only when the footer is on screen.
		lastItemIndex = firstVisibleItem + visibleItemCount;// 最后一个可见
		this.totalItemCount = totalItemCount;// ListView集合的数量
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs when scrolling goes idle; loadListener must be set before the bottom can be reached
		// with hasMoreData true.
		if (totalItemCount == lastItemIndex && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (hasMoreData) {
				loadListener.onLoadMore();// 回调接口
				// The footer appears only after the first request; before that it is gone but
				// still counted as a row.
				footerView.setVisibility(View.VISIBLE);
			} else {
				footerView.findViewById(R.id.mylistview_footer_progressbar).setVisibility(View.GONE);
				((TextView) footerView.findViewById(R.id.mylistview_footer_hint_textview)).setText("没有更多数据");
			}
		}
	}

	/**
	 * Passing true only changes the flag; the progress bar and loading text return through
	 * showLoading.
	 */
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
