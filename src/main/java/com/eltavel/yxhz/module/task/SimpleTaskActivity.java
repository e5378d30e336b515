/*
 * Shows a task list fetched with taskList(1), together with the user's game points. initView wires
 * the title bar, the list and the scroll fade, and every onResume asks TaskPresenter for the list
 * through getData. Results reach bind. A TaskTypeBean refreshes the points text and the adapter
 * rows. A BaseResult from claiming a task shows its message and reloads the list. Tapping a task
 * in TaskAdapter calls presenter.taskReceive with that task's id.
 */
package com.eltavel.yxhz.module.task;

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
import com.eltavel.yxhz.utils.JumpUtil;
import com.solvonex.ui.TitleBar;
import com.zhk.recyclerview.divider.ItemDivider;

public class SimpleTaskActivity extends BaseActivity {
    TaskPresenter presenter;
    TaskAdapter adapter;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_simple_task;
    }

    @Override
    protected void initView() {
        titleBar.initTransparentTheme()
                .setTitle("新手任务")
                .setOnBackListener(view -> onBackPressed());
        presenter = new TaskPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ItemDivider(this, 1, DensityUtil.dp2px(this, 2)));
        adapter = new TaskAdapter(this);
        adapter.setListener(taskId -> presenter.taskReceive(taskId));
        recycler.setAdapter(adapter);
        // The points value is wrapped in a font tag, so Html.fromHtml colours only the number
        // inside the param_my_score string.
        String score = "<font color='#FDB93A'>" + userinfo().getGame_point() + "</font>";
        tvPoint.setText(Html.fromHtml(this.getString(R.string.param_my_score, score)));
        nsvBody.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // title bar fades in over the first 120px of scrolling
                double percent = 1.0d * scrollY / 120;
                // Alpha is the scroll fraction times 255, capped at full. scrollY 60 gives 0.5 and
                // alpha 127, while scrollY 240 gives 2, which is capped to 1 for alpha 255.
                int alpha = (int) ((percent > 1 ? 1 : percent) * 255);
                int color = Color.argb(alpha, 0, 215, 203);
                titleBar.setBackgroundColor(color);
            }
        });
    }

    @Override
    protected void onResume() {
        // The list reloads on every resume, not only in initView, so counts are fresh after coming
        // back from the turntable or any other screen.
        getData();
        super.onResume();
    }

    @Override
    public void getData() {
        presenter.taskList(1);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.cardCoin)
    public void toTurntable() {
        JumpUtil.toTurntable(this);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object o) {
        if (o instanceof TaskTypeBean) {
            TaskTypeBean bean = (TaskTypeBean) o;
            // The cached user info is updated first, so a later userinfo() read, such as the one
            // in initView, matches the returned value.
            userinfo().setGame_point(bean.getGame_point());
            String score = "<font color='#FDB93A'>" + bean.getGame_point() + "</font>";
            tvPoint.setText(Html.fromHtml(this.getString(R.string.param_my_score, score)));
            adapter.resetData(bean.getData());
        } else if (o instanceof BaseResult) {
            showMsg(((BaseResult) o).getMsg());
            // Refetching after a claim brings both the rows and the points total up to date.
            getData();
        }
    }

}
