/*
 * Shows one month of balance records for a single record type, as a paged list under a header with
 * that month's outlay and income totals. The type comes from the arguments on the first getData. A
 * pull-down or a month picked in the popup resets paging and reloads page 1, and a pull-up loads
 * the next page. getData always asks for loadedPage + 1, and loadedPage moves forward only when
 * bind receives a BalanceRecordListBean. So a request that never yields a bound result is asked
 * for again rather than skipped.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BalanceRecordBean;
import com.eltavel.yxhz.bean.BalanceRecordListBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.TimeUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.frame.pickerview.TimePopupWindow;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

public class BalanceRecordFragment extends BaseFragment {

    DealPresenter presenter;
    /**
     * -1 means not yet read from the arguments; the first getData replaces it and also defaults
     * date to the current month.
     */
    int type = -1;
    public final static String TYPE = "type";
    /**
     * Page number of the latest request; bind compares it to 1 to choose between replacing and
     * appending rows.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvBudget)
    TextView tvBudget;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    MyAdapter adapter;
    LoadMoreWrapper wrapper;

    public static BalanceRecordFragment newInstance(int type) {
        BalanceRecordFragment fragment = new BalanceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_record;
    }

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter(getContext());
        // Rows are changed and counted through the wrapper (resetData, addData, isNoData), never
        // through adapter directly.
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BalanceRecordFragment.this.refresh();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // Only the header is set here; the request month, date, stays unset until the first
        // getData fills it.
        tvDate.setText(TimeUtil.formatDate("yyyy年MM月"));
    }

    TimePopupWindow timePop;
    /**
     * Request month in "yyyy-MM" form once set by getData or the popup.
     */
    String date = "";

    @Override
    public void refresh() {
        // After pages 1 and 2 have loaded, loadedPage is 2; zeroing it makes getData ask for page
        // 1, which bind then treats as a reset. Pull-up is re-enabled because an earlier last page
        // may have turned it off.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @OnClick(R.id.tvSelectDate)
    public void selectDate(View view) {
        // The popup and its listener are created once on first tap and reused afterwards.
        if (timePop == null) {
            timePop = new TimePopupWindow(getContext(), TimePopupWindow.Type.YEAR_MONTH);
            timePop.setOnTimeSelectListener((date) -> {
                // The picked month is kept in request format for the presenter, while the header
                // gets the display format.
                this.date = TimeUtil.dateFormat(date, "yyyy-MM");
                refresh();
                tvDate.setText(TimeUtil.dateFormat(date, "yyyy年MM月"));
            });
        }
        timePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getData() {
        if (type == -1) {
            type = getArguments().getInt(TYPE);
            date = TimeUtil.formatDate("yyyy-MM");
        }
        showLoading();
        // Restarting from loadedPage makes retries repeat the same page: with loadedPage 2, page 3
        // is requested. If page 3 never binds, the next call asks for 3 again, not 4.
        page = loadedPage;
        presenter.exchangeRecord(type, date, ++page);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    public void complete() {
        hideLoading();
        // A null refresh means the views were unbound, so a late callback only hides the loading
        // state.
        if (refresh == null) {
            return;
        }
        refresh.onFinishLoading();
    }

    @Override
    public void bind(Object obj) {
        if (refresh == null) {
            return;
        }
        if (obj instanceof BalanceRecordListBean) {
            BalanceRecordListBean bean = (BalanceRecordListBean) obj;
            // The totals come from every response, so each loaded page rewrites them, in the unit
            // of this fragment's type.
            int budget = R.string.param_budget_score;
            // Score wording is the default; coin and balance types pick their own string. Each one
            // is filled with outlay first and then income.
            if (BalanceRecordActivity.T_COIN == type) {
                budget = R.string.param_budget_coin;
            } else if (BalanceRecordActivity.T_BALANCE == type) {
                budget = R.string.param_budget_balance;
            }
            tvBudget.setText(getContext().getString(budget, bean.getSum().getOutlay(), bean.getSum().getIncome()));
            // Only a bound page counts as loaded, so it becomes the base for the next getData.
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(bean.getData());
            } else {
                wrapper.addData(bean.getData());
            }
            // The response's end flag turns pull-up off on the last page.
            refresh.setPullUpEnable(!bean.isEnd());
            // Setting a ViewStub to VISIBLE inflates its layout the first time; GONE hides it
            // again once rows exist.
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }

    private class MyAdapter extends CommonAdapter<BalanceRecordBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_exchange_record);
        }

        @Override
        protected void convert(ViewHolder holder, BalanceRecordBean bean, int position) {
            String sign = "";
            // Genre "2" shows a plus sign and "3" a minus sign; any other genre shows the number
            // unsigned.
            if ("2".equals(bean.getGenre())) {
                sign = "+";
            } else if ("3".equals(bean.getGenre())) {
                sign = "-";
            }
            holder.setText(R.id.tvDate, Util.parseDate(bean.getCreate_time(), "MM月dd日 HH:mm"))
                    .setText(R.id.tvBudget, sign + bean.getNumber())
                    .setText(R.id.tvType, bean.getContent());
        }
    }

}
