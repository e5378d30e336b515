/*
 * Shows the user's coupons as a paged list inside CardPackActivity. refresh and getData ask
 * RedPackPresenter for numbered pages starting at 1. The reply comes back through bind, which
 * replaces the list for page 1, appends for later pages, turns load-more off once the reply marks
 * the end, and shows or hides the empty-state stub. complete stops the refresh spinner. Each time
 * the fragment resumes, the list reloads from page 1.
 */
package com.eltavel.yxhz.module.redpack;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.CouponListBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.personal.ServiceActivity;
import com.eltavel.yxhz.presenter.RedPackPresenter;
import com.eltavel.yxhz.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class CouponListFragment extends BaseFragment<CardPackActivity> {

    @BindView(R.id.recyclerCoupon)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    RedPackPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView() {
        presenter = new RedPackPresenter(this);
        // The stub inflates the first time bind makes it visible, and this listener then sets its
        // shared text view to the coupon message.
        vsNoData.setOnInflateListener((stub, inflated) -> {
            TextView textView = (TextView) inflated.findViewById(R.id.tvNoData);
            textView.setText("暂无卡券");
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter(getContext());
        // The recycler is given the wrapper, not the adapter, and bind feeds rows through the
        // wrapper's resetData and addData.
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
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
    protected void initData() {

    }

    /**
     * page is the page most recently requested. loadedPage changes only in bind, so after a failed
     * request loadedPage stays where it was and the next load-more asks for the same page again.
     */
    private int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    @Override
    public void refresh() {
        // Setting both to 0 makes getData request page 1, which bind treats as a replace.
        // Load-more is switched back on because an earlier bind may have switched it off at the
        // end of the list.
        page = loadedPage = 0;
        recycler.setLoadingMoreEnabled(true);
        getData();
    }

    @Override
    public void getData() {
        // Counting from loadedPage rather than page means two load-more calls made before a reply
        // both ask for the same next page. For example, with loadedPage 2, both calls request page
        // 3.
        page = loadedPage;
        presenter.couponList(++page);
    }

    @Override
    public void onFragmentResume() {
        // Every resume starts again from page 1.
        refresh();
        super.onFragmentResume();
    }

    @OnClick(R.id.panelCouponRule)
    public void rule() {
        getParentActivity().showRule(2);
    }

    @Override
    public void complete() {
        // A reply can arrive after the views are unbound, when recycler is null; the call is
        // skipped then.
        if (recycler == null) return;

        recycler.refreshComplete();
    }

    MyAdapter adapter;
    LoadMoreWrapper wrapper;
    @Override
    public void bind(Object obj) {
        if (recycler == null) return;

        if (obj instanceof CouponListBean) {
            CouponListBean data = (CouponListBean) obj;
            // The reply is taken to be for page, the page most recently requested. After a request
            // for page 3, loadedPage becomes 3 and the next getData asks for page 4.
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(data.getData());
            } else {
                wrapper.addData(data.getData());
            }
            // When isEnd is true, load-more stays off until refresh switches it back on.
            recycler.setLoadingMoreEnabled(!data.isEnd());

            // The empty state depends on the wrapper's total content after this reply, not on
            // whether this reply was empty.
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each row shows the coupon name and, if the coupon is unused, a to-use marker. Type 1 rows
     * show permanent validity and the coupon's content as the rule, and open ServiceActivity on
     * tap. Type 2 rows show the end date and the recharge requirement, and open the linked game's
     * detail page.
     */
    private static class MyAdapter extends CommonAdapter<CouponListBean.CouponBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_coupon_list);
        }

        @Override
        protected void convert(ViewHolder holder, CouponListBean.CouponBean item, int position) {
            holder.setText(R.id.tvName, item.getRedName())
                    .setVisible(R.id.tvToUse, !item.isUsed());
            if (item.getType() == 1) {
                holder.setText(R.id.tvUseTime, "永久有效")
                        .setText(R.id.tvUseRule, "")
                        .setText(R.id.tvName, item.getRedName())
                        .setText(R.id.tvUseRule, item.getContent())
                        .setOnItemClickListener(v -> mContext.startActivity(new Intent(mContext, ServiceActivity.class)));
            } else if(item.getType() == 2){
                holder.setText(R.id.tvUseTime, "有效期至" + Util.parseDate(item.getEffect_end_time()))
                        .setText(R.id.tvUseRule, mContext.getString(R.string.param_red_pack_recharge, item.getRecharge()))
                        .setOnItemClickListener(v -> {
                            // A gameId of "0" makes the tap do nothing.
                            if (!"0".equals(item.getGameId())) {
                                GameDetailActivity.start(mContext, item.getGameId());
                            }
                        });
            }

        }
    }
}
