/*
 * Lists the small accounts of one game and hands the chosen account back through EventBus. The
 * game arrives as the serializable "bean" extra, and its icon and name fill the header. getData
 * asks the presenter for the account list of that game. The reply comes back in bind, which
 * replaces the whole list, so there is no paging. Tapping a row posts that account and closes the
 * screen.
 */
package com.eltavel.yxhz.module.game;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.AccountListBean;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.GamePresenter;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.pullrefresh.PullToRefreshView;

import org.greenrobot.eventbus.EventBus;

public class SelectAccountActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.vsNoData)
    ViewStub vsNoData;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;

    GamePresenter presenter;
    MyAdapter adapter;
    /**
     * Holds the game from the intent; initView leaves early when it is missing, so getData assumes
     * it is non-null.
     */
    GameInfo bean;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_select_account;
    }

    @Override
    protected void initView() {
        titleBar.initGreenTheme().setTitle("选择小号").setOnBackListener(v -> onBackPressed());
        presenter = new GamePresenter(this);

        bean = (GameInfo) getIntent().getSerializableExtra("bean");
        // Returning here skips the list setup and the first request.
        if (bean == null) {
            showMsg("游戏不存在");
            onBackPressed();
            return;
        }

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter(this);
        recycler.setAdapter(adapter);
        // Pull-up is off because the whole list comes back in one reply.
        refresh.setPullUpEnable(false);
        refresh.setListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        loadIcon(bean.getGame_icon(), ivIcon);
        tvName.setText(bean.getGamename());

        getData();
    }

    @Override
    public void getData() {
        presenter.gmAccountList(bean.getId());
    }

    @Override
    public void bind(Object result) {
        if (result instanceof AccountListBean) {
            AccountListBean bean = (AccountListBean) result;
            // resetData replaces every row each time, so a pull-down refresh never duplicates
            // accounts.
            adapter.resetData(bean.getData());
            // The empty-state stub is decided from the adapter's count after the replace, so an
            // empty reply shows it.
            if (adapter.getItemCount() == 0) vsNoData.setVisibility(View.VISIBLE);
            else vsNoData.setVisibility(View.GONE);
        }
    }

    private class MyAdapter extends CommonAdapter<AccountListBean.SmallAccountBean> {

        MyAdapter(Context context) {
            super(context, R.layout.item_select_account);
        }

        @Override
        protected void convert(ViewHolder holder, AccountListBean.SmallAccountBean bean, int position) {
            holder.setText(R.id.tvName, bean.getUsername())
                    .setOnItemClickListener(v -> {
                        // Posts the clicked SmallAccountBean object itself, so subscribers must
                        // listen for that type. The screen then closes at once.
                        EventBus.getDefault().post(bean);
                        outerActivity().onBackPressed();
                    });
        }

        /**
         * Returns the enclosing activity so the click handler can close it.
         */
        private SelectAccountActivity outerActivity() {
            return SelectAccountActivity.this;
        }
    }
}
