/*
 * Lists tasks fetched with taskList(5) and leaves the screen when there are none. initView sets up
 * the title bar, the list with a divider, task taps forwarded to presenter.taskReceive, and a
 * title bar that fades in on scroll. There is no points line. Each onResume reloads through
 * getData. bind either fills the adapter from a TaskTypeBean or shows a BaseResult message and
 * reloads.
 */
package com.eltavel.yxhz.module.task;

import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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

public class SurpriseTaskActivity extends BaseActivity {
    TaskPresenter presenter;
    TaskAdapter adapter;
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int initLayoutID() {
        return R.layout.activity_surprise_task;
    }

    @Override
    protected void initView() {
        titleBar.initTransparentTheme()
                .setTitle("惊喜任务")
                .setOnBackListener(view -> onBackPressed());
        presenter = new TaskPresenter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ItemDivider(this, 1, DensityUtil.dp2px(this, 2)));
        adapter = new TaskAdapter(this);
        adapter.setListener(taskId -> presenter.taskReceive(taskId));
        recycler.setAdapter(adapter);
        nsvBody.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // title bar fades in over the first 120px of scrolling
                double percent = 1.0d * scrollY / 120;
                // For example, scrollY 30 gives percent 0.25 and alpha 63, and any scroll past 120
                // stays at 255.
                int alpha = (int) ((percent > 1 ? 1 : percent) * 255);
                int color = Color.argb(alpha, 0, 215, 203);
                titleBar.setBackgroundColor(color);
            }
        });
    }

    @Override
    protected void onResume() {
        // getData runs before super.onResume, so the list request goes out on the first show and
        // on every return to this screen.
        getData();
        super.onResume();
    }

    @Override
    public void getData() {
        presenter.taskList(5);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @Override
    public void bind(Object o) {
        if (o instanceof TaskTypeBean) {
            TaskTypeBean bean = (TaskTypeBean) o;
            // A null list and an empty one are treated alike: a message is shown and onBackPressed
            // backs out, so the adapter is never reset to an empty list.
            if (bean.getData() == null || bean.getData().size() == 0) {
                showMsg("没有惊喜任务");
                onBackPressed();
            } else {
                adapter.resetData(bean.getData());
            }
        } else if (o instanceof BaseResult) {
            showMsg(((BaseResult) o).getMsg());
            getData();
        }
    }

}
