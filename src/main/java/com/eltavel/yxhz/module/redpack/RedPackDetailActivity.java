/*
 * Shows the result of grabbing a red pack: an avatar and an amount at the top, and a list of other
 * users' shares below. The whole result arrives as the serializable "data" extra on the starting
 * intent, and initView fills the header and the list from it once, with no further loading.
 */
package com.eltavel.yxhz.module.redpack;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.RobPackResultBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.RedPackPresenter;
import com.eltavel.yxhz.ui.CircleImageView;
import com.eltavel.yxhz.utils.Util;
import com.solvonex.frame.adapter.recyclerview.CommonAdapter;
import com.solvonex.frame.adapter.recyclerview.base.ViewHolder;
import com.solvonex.ui.TitleBar;

public class RedPackDetailActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.civHead)
    CircleImageView civHead;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    RedPackPresenter presenter;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_red_pack_detail;
    }

    @Override
    protected void initView() {
        presenter = new RedPackPresenter(this);
        titleBar.initTransparentTheme()
                .setTitle("红包详情")
                .setOnBackListener(v -> onBackPressed());

        // The cast expects a RobPackResultBean; any other serializable under "data" would throw
        // here.
        data = (RobPackResultBean) getIntent().getSerializableExtra("data");
        // With no extra there is nothing to show, so the screen reports a message and finishes.
        // The return keeps initView from reading fields of the null result.
        if (data == null) {
            showMsg("没有数据");
            finish();
            return;
        }

        // The header comes from getMy() and the list from getOther().
        loadHead(data.getMy().getAvatar(), civHead);
        tvMoney.setText(data.getMy().getMoney());

        adapter = new MyAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The rows are set once here; nothing later in this class changes them.
        adapter.resetData(data.getOther());
    }

    MyAdapter adapter;
    RobPackResultBean data;

    /**
     * Each row shows the username, the creation time formatted as yyyy-MM-dd HH:mm, and the amount
     * followed by "元".
     */
    private class MyAdapter extends CommonAdapter<RobPackResultBean.DetailBean> {
        public MyAdapter(Context context) {
            super(context, R.layout.item_red_detail);
        }

        @Override
        protected void convert(ViewHolder holder, RobPackResultBean.DetailBean item, int position) {
            holder.setText(R.id.tvUsername, item.getUsername())
                    .setText(R.id.tvDate, Util.parseDate(item.getCreate_time(), "yyyy-MM-dd HH:mm"))
                    .setText(R.id.tvMoney, item.getMoney() + "元");
        }
    }
}
