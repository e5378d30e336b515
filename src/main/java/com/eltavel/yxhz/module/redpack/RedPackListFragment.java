/*
 * Shows the user's red packs as a paged list inside CardPackActivity, in the same way as the
 * coupon tab. refresh and getData ask RedPackPresenter for numbered pages starting at 1. The
 * reply, a CouponListBean, comes back through bind, which replaces the list on page 1, appends on
 * later pages, stops load-more at the end, and shows or hides the empty-state stub. The list
 * reloads from page 1 each time the fragment resumes.
 */
package com.eltavel.yxhz.module.redpack;

import android.content.Context;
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
import com.eltavel.yxhz.presenter.RedPackPresenter;
import com.eltavel.yxhz.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;

public class RedPackListFragment extends BaseFragment<CardPackActivity> {

    @BindView(R.id.recyclerRed)
    XRecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;

    RedPackPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_pack_list;
    }

    @Override
    protected void initView() {
        presenter = new RedPackPresenter(this);
        // The stub inflates the first time bind makes it visible, and the listener then sets the
        // shared text view to the red-pack message.
        vsNoData.setOnInflateListener((stub, inflated) -> {
            TextView textView = (TextView) inflated.findViewById(R.id.tvNoData);
            textView.setText("暂无红包");
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MyAdapter(getContext());
        // The recycler is given the wrapper, and bind feeds rows through the wrapper rather than
        // through the adapter.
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
     * page is the page most recently requested. loadedPage changes only in bind, so a request that
     * gets no reply leaves loadedPage unchanged and the next load-more asks for that same page
     * again.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    @Override
    public void refresh() {
        // Resetting to 0 makes the next request page 1, which bind treats as a replace. Load-more
        // is switched back on because a previous bind may have disabled it.
        page = loadedPage = 0;
        recycler.setLoadingMoreEnabled(true);
        getData();
    }

    @Override
    public void getData() {
        // Counting from loadedPage means repeated load-more calls before a reply all ask for the
        // same next page. For example, with loadedPage 1, each call asks for page 2.
        page = loadedPage;
        presenter.redPackList(++page);
    }

    @Override
    public void onFragmentResume() {
        // Every resume starts again from page 1.
        refresh();
        super.onFragmentResume();
    }

    @OnClick(R.id.panelRedRule)
    public void rule() {
        getParentActivity().showRule(1);
    }

    @Override
    public void complete() {
        // A late reply after unbinding finds recycler null and is ignored.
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
            // The reply is credited to page, the page most recently requested. After a request for
            // page 2, loadedPage becomes 2 and the next getData asks for page 3.
            loadedPage = page;
            if (page == 1) {
                wrapper.resetData(data.getData());
            } else {
                wrapper.addData(data.getData());
            }
            // When isEnd is true, load-more stays off until refresh switches it back on.
            recycler.setLoadingMoreEnabled(!data.isEnd());

            // The check uses the wrapper's total content, so an empty later page does not bring
            // back the empty state.
            if (wrapper.isNoData()) {
                vsNoData.setVisibility(View.VISIBLE);
            } else {
                vsNoData.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Each row shows the name, the amount, and either a used image or a to-use marker. Tapping a
     * row opens the linked game's detail page unless gameId is "0".
     */
    private static class MyAdapter extends CommonAdapter<CouponListBean.CouponBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_red_pack_list);
        }

        @Override
        protected void convert(ViewHolder holder, CouponListBean.CouponBean item, int position) {
            holder.setText(R.id.tvName, item.getRedName())
                    .setText(R.id.tvMoney, item.getMoney())
                    .setVisible(R.id.ivUsed, item.isUsed())
                    .setVisible(R.id.tvToUse, !item.isUsed())
                    .setImage(R.id.ivUsed, "2".equals(item.getIs_used()) ? R.mipmap.pic_coupon_over_time : R.mipmap.pic_coupon_used)
                    .setOnItemClickListener(v -> {
                        if (!"0".equals(item.getGameId())) {
                            GameDetailActivity.start(mContext, item.getGameId());
                        }
                    });
            // Stint items show permanent validity and no rule text, and replace the name set above
            // with a fixed label. Other items show the end date and the recharge requirement.
            if (item.isStint()) {
                holder.setText(R.id.tvUseTime, "永久有效")
                        .setText(R.id.tvUseRule, "")
                        .setText(R.id.tvName, "无门槛红包");
            } else {
                holder.setText(R.id.tvUseTime, "有效期至" + Util.parseDate(item.getEffect_end_time()))
                        .setText(R.id.tvUseRule, mContext.getString(R.string.param_red_pack_recharge, item.getRecharge()));
            }

        }
    }
}
