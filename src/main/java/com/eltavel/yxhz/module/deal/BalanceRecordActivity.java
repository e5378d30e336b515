/*
 * Shows a paged list of exchange records, filtered by record type from the radio group and by an
 * optional month. All loading goes through DealPresenter.exchangeRecord(type, date, page).
 * refresh() restarts from page 1, and pull-up load-more asks for the page after loadedPage. bind
 * commits the page: it replaces or appends rows, writes a type-specific income/outlay summary,
 * disables pull-up at the end, and toggles the empty-state stub. type, date, page and loadedPage
 * are shared between the listeners, getData and bind.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BalanceRecordBean;
import com.eltavel.yxhz.bean.BalanceRecordListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.eltavel.yxhz.utils.TimeUtil;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.frame.pickerview.TimePopupWindow;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

/**
 * Description : 交易记录
 */
public class BalanceRecordActivity extends BaseActivity<BalanceRecordListBean> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tvBudget)
    TextView tvBudget;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    LoadMoreWrapper wrapper;
    MyAdapter adapter;
    DealPresenter presenter;
    TimePopupWindow timePop;
    /**
     * Indexed by the "position" intent extra: 0 selects coin, 1 score, 2 balance, so this order
     * must match those callers.
     */
    int[] checkIds = new int[]{R.id.rbCoin, R.id.rbScore, R.id.rbBalance};
    /**
     * type is parsed from the checked radio button's tag and compared with these constants, so the
     * tags must hold these numbers for a summary to appear.
     */
    public static final int T_COIN = 2;
    public static final int T_SCORE = 1;
    public static final int T_BALANCE = 17;

    int type = T_COIN;
    /**
     * Page number of the request in flight; it is set in getData and copied to loadedPage only
     * when bind receives the result.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    /**
     * Empty until a month is picked in selectDate, which sets it to a yyyy-MM string.
     */
    String date = "";

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme().setTitle("兑换记录").setOnBackListener(view -> BalanceRecordActivity.this.onBackPressed());
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            // A tag that is not an integer throws here; each change of type restarts the list from
            // page 1.
            type = Integer.parseInt((String) group.findViewById(checkedId).getTag());
            BalanceRecordActivity.this.refresh();
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter(this);
        // Rows are fed through wrapper.resetData/addData, not through the adapter directly.
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BalanceRecordActivity.this.refresh();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests loadedPage + 1, so a failed request is simply retried on the
                // next pull.
                BalanceRecordActivity.this.getData();
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // A position of 3 or more leaves the radio group unchanged with type T_COIN; checking a
        // button fires the listener above, which also calls refresh.
        if (position < checkIds.length) {
            rg.check(checkIds[position]);
        }
        // Only the label shows the current month; date stays empty, so the first request carries
        // no month filter.
        tvDate.setText(TimeUtil.formatDate("yyyy年MM月"));
        refresh();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_balance_record;
    }

    public void refresh() {
        // Resetting both counters makes getData request page 1; pull-up is re-enabled because a
        // previous last page may have disabled it.
        page = loadedPage = 0;
        refresh.setPullUpEnable(true);
        getData();
    }

    @OnClick({R.id.tvSelectDate})
    public void selectDate(View view) {
        if (timePop == null) {
            timePop = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
            timePop.setOnTimeSelectListener(date -> {
                BalanceRecordActivity.this.date = TimeUtil.dateFormat(date, "yyyy-MM");
                BalanceRecordActivity.this.refresh();
                tvDate.setText(TimeUtil.dateFormat(date, "yyyy年MM月"));
            });
        }
        timePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getData() {
        showLoading();
        // Example: with loadedPage 2, page becomes 2 and the request asks for page 3; if it fails,
        // loadedPage stays 2.
        page = loadedPage;
        presenter.exchangeRecord(type, date, ++page);
    }

    @Override
    public void complete() {
        hideLoading();
        // refresh is null once the binder has unbound, so a late callback stops here.
        if(refresh == null){
            return;
        }
        refresh.onFinishLoading();
    }

    @Override
    public void bind(BalanceRecordListBean b) {
        if(refresh == null){
            return;
        }
        String str = "";
        // The summary format follows the current type; an unknown type leaves an empty summary.
        if (T_COIN == type) {
            str = getString(R.string.param_budget_coin, b.getSum().getOutlay(), b.getSum().getIncome());
        } else if (T_SCORE == type) {
            str = getString(R.string.param_budget_score, b.getSum().getOutlay(), b.getSum().getIncome());
        } else if (T_BALANCE == type) {
            str = getString(R.string.param_budget_balance, b.getSum().getOutlay(), b.getSum().getIncome());
        }
        tvBudget.setText(str);
        // Committing loadedPage only on a successful bind keeps the page counter from advancing on
        // failed loads.
        loadedPage = page;
        // Page 1 replaces the rows, for example after refresh or a type or month change; later
        // pages are appended.
        if (page == 1) {
            wrapper.resetData(b.getData());
        } else {
            wrapper.addData(b.getData());
        }
        // Once the server reports the end, pull-up stays disabled until the next refresh.
        refresh.setPullUpEnable(!b.isEnd());
        if (wrapper.isNoData()) {
            // The first VISIBLE call inflates the ViewStub; later calls just toggle it.
            vsNoData.setVisibility(View.VISIBLE);
        } else {
            vsNoData.setVisibility(View.GONE);
        }
    }

    private class MyAdapter extends CommonAdapter<BalanceRecordBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_exchange_record);
        }

        @Override
        protected void convert(ViewHolder holder, BalanceRecordBean item, int position) {
            String prefix = "";
            // A genre of "2" gets "+" and "3" gets "-"; any other value shows the number without a
            // sign, so number 50 with genre "3" shows "-50".
            if ("2".equals(item.getGenre())) {
                prefix = "+";
            } else if ("3".equals(item.getGenre())) {
                prefix = "-";
            }
            holder.setText(R.id.tvDate, Util.parseDate(item.getCreate_time(), "MM月dd日 HH:mm"))
                    .setText(R.id.tvBudget, prefix + item.getNumber())
                    .setText(R.id.tvType, item.getContent());
        }
    }
}
