/*
 * Shows the signed-in user's invites in a paged pull-to-refresh list, along with the invite total.
 * initView wires the loading listener and starts with a refresh. Both refresh and load-more go
 * through getData, which asks the presenter for the next page; the presenter's reply comes back
 * through bind and complete. page holds the page last requested and loadedPage the last one bound,
 * so a request that never binds leaves the next one asking for the same page.
 */
package com.eltavel.yxhz.module.personal;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.InviteListBean;
import com.eltavel.yxhz.common.adapter.MyInvitAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;

public class MyInviteActivity extends BaseActivity<InviteListBean> {
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;

    private MyInvitAdapter adapter;
    private LoadMoreWrapper wrapper;

    MainPresenter presenter;
    private int page = 1;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;


    @Override
    protected int initLayoutID() {
        return R.layout.activity_my_invite_list;
    }

    @Override
    protected void initView() {
        presenter = new MainPresenter(this);

        titleBar.initGreenTheme()
                .setTitle("邀请列表")
                .setOnBackListener(v -> onBackPressed());

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyInvitAdapter(this);
        wrapper = new LoadMoreWrapper(adapter);

        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.HORIZONTAL));
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                MyInviteActivity.this.refresh();
            }

            @Override
            public void onLoadMore() {
                MyInviteActivity.this.getData();
            }
        });
        recycler.refresh();
    }

    @Override
    public void refresh() {
        // Zeroing both counters makes the following getData request page 1, which bind then treats
        // as a reset instead of an append.
        page = loadedPage = 0;
        recycler.setLoadingMoreEnabled(true);
        getData();
    }


    @Override
    public void getData() {
        // Starting from loadedPage rather than page means a failed request is simply retried:
        // after pages 1 and 2 have bound, loadedPage is 2, and each load-more asks for page 3
        // until one succeeds.
        page = loadedPage;
        presenter.inviteList(++page);
    }

    @Override
    public void complete() {
        // The null checks skip replies that arrive after the view fields have been cleared.
        if (recycler == null) return;
        recycler.refreshComplete();
    }


    @Override
    public void bind(InviteListBean bean) {
        if (recycler == null) return;
        loadedPage = page;
        if (page==1) {
            wrapper.resetData(bean.getData());
        }else
            wrapper.addData(bean.getData());
        // When the reply marks the list as ended, load-more stays off until the next refresh turns
        // it back on.
        recycler.setLoadingMoreEnabled(!bean.isEnd());
        // The empty-state stub is shown only when the wrapper holds no items after this page was
        // applied.
        if (wrapper.isNoData()) {
            vsNoData.setVisibility(View.VISIBLE);
        } else
            vsNoData.setVisibility(View.GONE);

        tvInviteNum.setText(getString(R.string.param_invite_num, bean.getTotal()));
    }

}
