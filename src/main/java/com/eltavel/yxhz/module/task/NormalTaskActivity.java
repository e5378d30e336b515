/*
 * Daily-task screen. TaskPresenter loads task list type 3 on every resume. `bind` receives a
 * TaskTypeBean, which updates the cached points, the score text and the task list. It also
 * receives a BaseResult from claiming a task, which shows its message and reloads. Scrolling fades
 * the title bar in.
 */
package com.eltavel.yxhz.module.task;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.BaseResult;
import com.eltavel.yxhz.bean.TaskTypeBean;
import com.eltavel.yxhz.common.adapter.TaskAdapter;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.presenter.TaskPresenter;
import com.eltavel.yxhz.utils.DensityUtil;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.divider.ItemDivider;

public class NormalTaskActivity extends BaseActivity {
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvPoint)
    TextView tvCoin;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    TaskPresenter presenter;
    TaskAdapter adapter;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_normal_task;
    }

    @Override
    protected void initView() {
        final NormalTaskActivity activity = this;
        titleBar.initTransparentTheme()
                .setTitle("日常任务")
                .setOnBackListener(v -> activity.onBackPressed());
        presenter = new TaskPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Divider between rows, 2dp converted to pixels.
        ItemDivider divider = new ItemDivider(this, 1, DensityUtil.dp2px(this, 2.0F));
        recycler.addItemDecoration(divider);
        adapter = new TaskAdapter(this);
        // A claim tap sends the task id to the presenter; the reply comes back to `bind` as a
        // BaseResult.
        adapter.setListener(taskId -> {
            activity.presenter.taskReceive(taskId);
        });
        recycler.setAdapter(adapter);

        // Shows the cached user's points until the first task list arrives with the server's
        // value.
        String tipText = getString(R.string.param_my_score, "<font color='#FB6848'>" + userinfo().getGame_point() + "</font>");
        tvCoin.setText(Html.fromHtml(tipText));

        final int TITLE_VISIBLE = 120;
        // fade the title bar in over the first TITLE_VISIBLE pixels of scrolling
        nsvBody.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: scrollY 60 gives percent 0.5 and alpha 127; scrollY 240 gives 2.0, clamped
            // to 1, so alpha 255.
            double percent = scrollY * 1.0 / TITLE_VISIBLE;
            int alpha = (int) ((percent > 1 ? 1 : percent) * 0xFF);
            int backgroundColor = Color.argb(alpha, 0x00, 0xD7, 0xCB);
            titleBar.setBackgroundColor(backgroundColor);
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the points after returning from the turntable
        // screen.
        getData();
        super.onResume();
    }

    @Override
    public void getData() {
        presenter.taskList(3);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.cardCoin)
    public void toTurntable() {
        startActivity(new Intent(this, TurntableActivity.class));
    }

    @Override
    public void complete() {
        // Hides the loading indicator once a request finishes.
        hideLoading();
    }

    @Override
    public void bind(Object data) {
        if (data instanceof TaskTypeBean) {
            TaskTypeBean bean = (TaskTypeBean) data;
            // Updates the cached user's points, so later reads of `userinfo()` show the new value.
            userinfo().setGame_point(bean.getGame_point());
            String tipText = getString(R.string.param_my_score, "<font color='#FB6848'>" + bean.getGame_point() + "</font>");
            tvCoin.setText(Html.fromHtml(tipText));
            adapter.resetData(bean.getData());
        } else if (data instanceof BaseResult) {
            showMsg(((BaseResult) data).getMsg());
            // Reloads so the claimed task and the points update.
            getData();
        }
    }
}
