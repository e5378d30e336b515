/*
 * Shows the user's rebate records, paged through RebatePresenter into an XRecyclerView with a
 * ViewStub shown when there are none. Refresh, load-more and each resume while logged in request
 * the page after loadedPage. bind passes each page's records through reGroup before replacing or
 * extending the adapter's rows.
 */
package com.eltavel.yxhz.module.rebate;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RebateRecordBean;
import com.eltavel.yxhz.common.adapter.RebateRecordAdapter;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.RebatePresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RebateRecordFragment extends BaseFragment {

    @BindView(R.id.recyclerRebateRecord)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    RebateRecordAdapter adapter;
    RebatePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebate_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new RebatePresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RebateRecordAdapter(getContext());
        recycler.setAdapter(adapter);
        // Load-more stays off until refresh turns it on.
        recycler.setLoadingMoreEnabled(false);
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
    }

    @Override
    public void refresh() {
        // Both counters go back to 0, so the next getData asks for page 1.
        page = loadedPage = 0;
        recycler.setLoadingMoreEnabled(true);
        getData();
    }

    @Override
    public void getData() {
        // Counting from loadedPage repeats a page whose result never arrived. With loadedPage 1, a
        // lost request for page 2 is asked again on the next load-more.
        page = loadedPage;
        presenter.rebateRecord(++page);
    }

    @Override
    public void onFragmentResume() {
        if (checkLoginState()) {
            refresh();
        }
        super.onFragmentResume();
    }

    @Override
    public void complete() {
        hideLoading();
        if (recycler == null) {
            return;
        }
        // Skipped once the views are unbound; the loading indicator is still hidden.
        recycler.refreshComplete();
    }

    @Override
    public void prepare() {
        showLoading();
    }

    @Override
    public void bind(Object data) {
        if (recycler == null) return;
        if (data instanceof RebateRecordBean) {
            RebateRecordBean bean = (RebateRecordBean) data;
            // Only a result that arrives moves loadedPage forward.
            loadedPage = page;
            if (page == 1) {
                // reGroup runs on each page separately, so appended pages are grouped apart from
                // the rows already shown.
                adapter.resetData(bean.reGroup());
            } else {
                adapter.addData(bean.reGroup());
            }
            // An end result stops further load-more requests until the next refresh.
            recycler.setLoadingMoreEnabled(!bean.isEnd());
            // Based on the adapter's total after the update, so the message appears only when no
            // record has loaded.
            if (adapter.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }
}
