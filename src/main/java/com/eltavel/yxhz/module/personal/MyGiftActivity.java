/*
 * Shows the user's gift packs in a paged XRecyclerView, fetching pages with MainPresenter's
 * giftList. Two counters work together: page is the number last requested and loadedPage the
 * number last bound. getData always asks for loadedPage + 1, so a failed request leaves the next
 * attempt on the same page. bind copies page into loadedPage, replaces the rows for page 1,
 * appends otherwise, and sets load-more and the empty stub.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GiftListBean;
import com.eltavel.yxhz.common.adapter.MyGiftAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;

public class MyGiftActivity extends BaseActivity<GiftListBean> {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    private LoadMoreWrapper wrapper;
    private MyGiftAdapter myGiftAdapter;
    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    MainPresenter presenter;

    @Override   protected void initView() {
        presenter = new MainPresenter(this);

        titleBar.initGreenTheme().setTitle("我的礼包").setOnBackListener(view -> onBackPressed());
        vsNoData.setOnInflateListener((stub, view) -> {
            TextView tvNoData = view.findViewById(R.id.tvNoData);
            tvNoData.setText("暂无礼包");
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myGiftAdapter = new MyGiftAdapter(this);
        wrapper = new LoadMoreWrapper<>(myGiftAdapter);
        recycler.setAdapter(wrapper);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override    public void onRefresh() {
                // Resetting both counters makes the next request page 1, whose reply replaces the
                // list. Load-more is switched back on because an earlier last page may have
                // disabled it.
                page = loadedPage = 0;
                recycler.setLoadingMoreEnabled(true);
                getData();
            }

            @Override    public void onLoadMore() {
                getData();
            }
        });
        recycler.refresh();
    }
    @Override    public void getData() {
        // Example: with loadedPage 2 this sets page to 2, then requests 3. If that reply never
        // binds, loadedPage stays 2 and the next call asks for 3 again.
        page = loadedPage;
        presenter.giftList(++page);
    }

    @Override   protected int initLayoutID() {
        return R.layout.activity_my_gift;
    }

    @Override   public void complete() {
        // Skips the refresh-complete call when the views were already unbound.
        if (recycler == null) {
            return;
        }
        recycler.refreshComplete();
    }

    @Override   public void bind(GiftListBean giftListBean) {
        if (recycler == null) return;
        // Recording the bound page here, not in getData, is what keeps failed requests from
        // advancing the paging.
        loadedPage = page;
        if (page == 1) {
            wrapper.resetData(giftListBean.getData());
        } else {
            wrapper.addData(giftListBean.getData());
        }
        // Disables load-more once the server marks this page as the last.
        recycler.setLoadingMoreEnabled(!giftListBean.isEnd());
        if (wrapper.isNoData()) {
            vsNoData.setVisibility(View.VISIBLE);
        } else {
            vsNoData.setVisibility(View.GONE);
        }
    }
 }
