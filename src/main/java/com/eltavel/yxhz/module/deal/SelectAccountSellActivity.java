/*
 * Lists the accounts that DealPresenter.sellAccountList returns for the game passed as the "bean"
 * extra, lets the user tick one row, and posts the chosen SmallAccountBean on the default EventBus
 * before going back. initView sets up the header and list and then calls getData to request a
 * page. The presenter delivers that page to bind, which replaces the list on page 1 and appends it
 * otherwise. The selection lives in checkedItem, which the adapter's row click, checkButton and
 * sure all share.
 */
package com.eltavel.yxhz.module.deal;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.AccountListBean;
import com.eltavel.yxhz.bean.SellGameListBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.DealPresenter;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.frame.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.solvonex.ui.TitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAccountSellActivity extends BaseActivity<AccountListBean> {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The RecyclerView holds wrapper, not adapter, so data is reset or appended through the
     * wrapper and redraws are sent to it.
     */
    MyAdapter adapter;
    LoadMoreWrapper wrapper;
    List<AccountListBean.SmallAccountBean> list;
    AccountListBean.SmallAccountBean checkedItem; //选中项
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.btnSure)
    Button btnSure;
    DealPresenter presenter;

    SellGameListBean.SimpleGameBean bean;

    /**
     * The page most recently requested. bind reads it to choose between replacing and appending.
     */
    int page = 0;
    /** The last page whose list was bound; getData asks for the page after it. */
    int loadedPage = 0;

    @Override
    protected void initView() {
        presenter = new DealPresenter(this);
        titleBar.initGreenTheme().setTitle("选择小号").setOnBackListener(view -> {
            this.onBackPressed();
        });
        bean = (SellGameListBean.SimpleGameBean) this.getIntent().getSerializableExtra("bean");
        // Returning here skips the list setup and the first request, so adapter and wrapper stay
        // null.
        if (bean == null) {
            showMsg("游戏不存在");
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyAdapter(this);
        wrapper = new LoadMoreWrapper(adapter);
        recycler.setAdapter(wrapper);
        Glide.with(this).load(bean.getGame_icon()).dontAnimate().
                fallback(R.drawable.game_icon).error(R.drawable.game_icon).placeholder(R.drawable.game_icon)
                .into(ivIcon);
        tvName.setText(bean.getName());
        getData();
    }

    /**
     * Each request starts from loadedPage, so a page that never reached bind is asked for again
     * rather than skipped. For example, with loadedPage 0 this requests page 1, and bind then sets
     * loadedPage to 1. The next call requests page 2, and if page 2 never binds, the call after
     * that requests 2 again.
     */
    @Override
    public void getData() {
        page = loadedPage;
        presenter.sellAccountList(bean.getGameid(), ++page);
    }

    @Override
    public void bind(AccountListBean bean) {
        // Keeps only the latest page in list. The wrapper holds the accumulated rows.
        this.list = bean.getData();
        loadedPage = page;
        if (page == 1) {
            wrapper.resetData(this.list);
        } else {
            wrapper.addData(this.list);
        }
    }

    public void checkButton() {
        if (checkedItem == null) {
            btnSure.setEnabled(false);
        } else {
            btnSure.setEnabled(true);
        }
    }

    @OnClick(R.id.btnSure)
    public void sure() {
        // Subscribers receive the selected SmallAccountBean object itself, and the screen then
        // closes through the normal back handling.
        EventBus.getDefault().post(checkedItem);
        this.onBackPressed();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_select_account_sell;
    }

    private class MyAdapter extends CommonAdapter<AccountListBean.SmallAccountBean> {
        MyAdapter(Context context) {
            super(context, R.layout.item_select_account_sell);
        }

        @Override
        protected void convert(ViewHolder holder, AccountListBean.SmallAccountBean o, int position) {
            final AccountListBean.SmallAccountBean bean = o;
            CheckBox view = (CheckBox) holder.getView(R.id.cbAccount);
            // Rows are compared by identity, so a box is ticked only when the row holds the very
            // object last clicked. An equal-looking item from a reloaded page shows unticked.
            view.setChecked(checkedItem == bean);
            view.setText(bean.getUsername());
            // A row click stores that row as the selection, updates the button's enabled state,
            // and redraws every row through the wrapper so the previously ticked box clears.
            holder.setText(R.id.tvLabel, "累充" + bean.getRecharge() + "元").setOnItemClickListener(v -> {
                checkedItem = bean;
                checkButton();
                wrapper.notifyDataSetChanged();
            });
        }
    }
}
