/*
 * Lists the user's accounts that can be recycled, offers a search box, and lets one account be
 * recycled through a dialog. Paging uses page and loadedPage: refresh resets both and requests
 * page 1, getData requests loadedPage + 1, and bind records the page once its list arrives. bind
 * replaces the list for page 1 and appends for any later page. Any BaseResult reaching bind
 * triggers a reload from page 1, and each resume reloads only while the login check passes.
 */
package com.eltavel.yxhz.module.personal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.RecycleAccountListBean;
import com.eltavel.yxhz.common.adapter.ItemSignDecoration;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.RecyclerDialog;
import com.eltavel.yxhz.presenter.RecyclerPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;

/**
 * 账号回收
 */
public class RecycleAccountActivity extends BaseActivity {

    RecyclerPresenter presenter;
    /**
     * Holds the page number of the request in flight; bind reads it to decide between replacing
     * and appending.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;
    /**
     * Search text sent with every list request; it stays empty until the user submits a search.
     */
    String words = "";
    LoadMoreWrapper wrapper;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;


    @Override
    protected int initLayoutID() {
        return R.layout.activity_recycle_account;
    }

    @Override
    protected void initView() {
        presenter = new RecyclerPresenter(this);
        titleBar.initGreenTheme().setTitle("账号回收")
                .setDoneText("回收记录")
                .setOnBackListener(view -> onBackPressed())
                .setTvDoneListener(view -> {
                    // The record screen opens only when the login check passes.
                    if (Constant.isLogin(RecycleAccountActivity.this)) {
                        JumpUtil.toRecycleRecord(RecycleAccountActivity.this);
                    }
                });
        recycler.setLayoutManager(new LinearLayoutManager(RecycleAccountActivity.this));
        recycler.addItemDecoration(new ItemSignDecoration(RecycleAccountActivity.this,
                DensityUtil.dp2px(RecycleAccountActivity.this, 8)));
        wrapper = new LoadMoreWrapper<>(new MyAdapter(this));
        recycler.setAdapter(wrapper);

        // Any editor action, not only a search key, copies the text into words and restarts from
        // page 1.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            words = etSearch.getText().toString();
            refresh();
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkLoginState()) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        showLoading();
        // Both counters go to 0, so getData asks for page 1 and bind replaces the list rather than
        // appending to it.
        page = loadedPage = 0;
        getData();
    }

    @Override
    public void getData() {
        // page is rebuilt from loadedPage, so a page whose answer never arrived is asked for
        // again. For example, with loadedPage at 2 every call requests page 3 until page 3 binds.
        page = loadedPage;
        presenter.recycleAccountList(words, ++page);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object obj) {
        if (obj instanceof RecycleAccountListBean) {
            RecycleAccountListBean bean = (RecycleAccountListBean) obj;
            // Marks this page as loaded, so the next getData moves on to the following page.
            loadedPage = page;
            if (page == 1) wrapper.resetData(bean.getData());
            else wrapper.addData(bean.getData());

            if (wrapper.isNoData()) vsNoData.setVisibility(View.VISIBLE);
            else vsNoData.setVisibility(View.GONE);

        } else if (obj instanceof BaseResult) {
            BaseResult base = (BaseResult) obj;
            // The server message is shown only when the type is 9. Every BaseResult still reloads
            // the list from page 1.
            if (base.getType() == 9) {
                showMsg(base.getMsg());
            }
            refresh();
        }

    }

    private class MyAdapter extends CommonAdapter<RecycleAccountListBean.DataBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_account, null);
        }

        @Override
        protected void convert(ViewHolder holder, RecycleAccountListBean.DataBean t, int position) {
            holder.setImage(R.id.ivGameIcon, t.getGame_icon(), R.drawable.icon_game_default)
                    .setText(R.id.tvName, "小号：" + t.getSmall_username())
                    .setText(R.id.tvGameName, t.getName())
                    .setOnClickListener(R.id.card, view -> {
                        // The amount arrives as a string. A value that does not parse leaves
                        // amount at 0, which falls under the threshold below.
                        double amount = 0;
                        try {
                            amount = Double.parseDouble(t.getAmount());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // An amount of 50 or more opens the dialog: "50" opens it, while "49.5"
                        // gets the alert.
                        if (amount >= 50) {
                            RecyclerDialog dialog = new RecyclerDialog(mContext);
                            // The values chosen in the dialog are passed unchanged to
                            // presenter.recycle, with a loading indicator shown first.
                            dialog.setListener((types, platforms, games, accounts) -> {

                                outerActivity().showLoading("回收中...");
                                outerActivity().presenter.recycle(types, platforms, games, accounts);
                            });
                            dialog.show(t);
                        } else outerActivity().showAlert("充值金额未达到50元,无法回收");

                    });

        }


        /**
         * Gives the lambdas inside the adapter a named handle on the enclosing activity.
         */
        private RecycleAccountActivity outerActivity() {
            return RecycleAccountActivity.this;
        }

    }

    @OnClick(R.id.tvBuyVIP)
    public void toBuyVIP() {
        JumpUtil.toBuyVIP(RecycleAccountActivity.this);
    }
}
