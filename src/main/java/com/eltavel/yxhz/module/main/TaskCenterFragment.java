/*
 * Shows the task center: a RecyclerView of task types filled by MyAdapter, which chooses each
 * row's icon, status text and target screen by task id. Each resume asks TaskPresenter for task
 * types through getData. When bind is handed a TaskTypeBean, it replaces the adapter's list. On
 * resume, a logged-in user without a mobile number is also shown BindPhonePackDialog, at most once
 * per fragment instance.
 */
package com.eltavel.yxhz.module.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.TaskTypeBean;
import com.eltavel.yxhz.common.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.dialog.BindPhonePackDialog;
import com.eltavel.yxhz.module.task.NormalTaskActivity;
import com.eltavel.yxhz.module.task.SignActivity;
import com.eltavel.yxhz.module.task.SimpleTaskActivity;
import com.eltavel.yxhz.module.task.SurpriseTaskActivity;
import com.eltavel.yxhz.presenter.TaskPresenter;
import com.eltavel.yxhz.ui.ImageTextButton;
import com.eltavel.yxhz.utils.JumpUtil;
import com.zhk.recyclerview.adapter.CommonAdapter;
import com.zhk.recyclerview.base.ViewHolder;

public class TaskCenterFragment extends BaseFragment {

    /**
     * Task ids that MyAdapter matches against TypeBean.getId() for both icon and destination. Ids
     * not listed here set no icon and open nothing.
     */
    public static final int TASK_SIMPLE = 1;//简单任务
    public static final int TASK_SIGN = 2;//签到
    public static final int TASK_NORMAL = 3;//普通任务
    public static final int TASK_SURPRISE = 5;//惊喜任务

    @BindView(R.id.tvTitleTask)
    TextView tvTitle;
    @BindView(R.id.nsvBody)
    NestedScrollView nsvBody;
    @BindView(R.id.recyclerTask)
    RecyclerView recycler;

    /**
     * initView creates the presenter with this fragment, so initView must run before getData uses
     * it.
     */
    TaskPresenter presenter;
    MyAdapter adapter;

    /**
     * Set once the bind-phone dialog has been shown and never reset here, so the dialog appears at
     * most once per fragment instance across resumes.
     */
    boolean isShowDialog = false;

    @Override
    protected void initView() {
        presenter = new TaskPresenter(this);
        adapter = new MyAdapter(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onFragmentResume() {
        // Task data is requested again on every resume, so completion status changed on other
        // screens is reflected.
        getData();
        // Checks only the isLogin flag, not the context-taking variant used by the click handlers.
        if (Constant.isLogin && !isShowDialog) {
            if (TextUtils.isEmpty(userinfo().getMobile())) {
                isShowDialog = true;
                new BindPhonePackDialog(getContext()).show();
            }
        }
        super.onFragmentResume();
    }

    @Override
    public void getData() {
        presenter.taskType();
    }

    @Override
    public void bind(Object data) {
        // Data of any other type is ignored.
        if (data instanceof TaskTypeBean) {
            TaskTypeBean bean = (TaskTypeBean) data;
            adapter.resetData(bean.getData());
        }
    }

    @OnClick(R.id.ivTurntable)
    public void turntable() {
        // Opens the turntable only when Constant.isLogin(getContext()) returns true.
        if (Constant.isLogin(getContext())) {
            JumpUtil.toTurntable(getContext());
        }
    }

    /**
     * The adapter is static, so it holds no reference to the fragment and starts activities
     * through the adapter's mContext.
     */
    private static class MyAdapter extends CommonAdapter<TaskTypeBean.TypeBean> {

        public MyAdapter(Context context) {
            super(context, R.layout.item_task_center);
        }

        @Override
        protected void convert(ViewHolder holder, TaskTypeBean.TypeBean bean, int i) {
            ImageTextButton view = holder.getView(R.id.item);
            view.setText(bean.getName());
            view.setTextSec(bean.getContent());
            // Only is_finish == 1 counts as done: it shows "completed" and hides the red dot. Any
            // other value shows "not completed" with the dot.
            if (bean.getIs_finish() == 1) {
                view.setExtText("已完成");
                view.hideRedPoint();
            } else {
                view.setExtText("未完成");
                view.showRedPoint();
            }
            // Example: a bean with id 2 skips this branch, matches TASK_SIGN, gets icon_task_02
            // and opens SignActivity when clicked.
            if (TaskCenterFragment.TASK_SIMPLE == bean.getId()) {//1
                view.setIcon(R.drawable.icon_task_01);
                //简单任务
            } else if (TaskCenterFragment.TASK_SIGN == bean.getId()) {//2
                view.setIcon(R.drawable.icon_task_02);
                //签到任务
            } else if (TaskCenterFragment.TASK_NORMAL == bean.getId()) {//3
                view.setIcon(R.drawable.icon_task_03);
                //普通任务
            } else if (TaskCenterFragment.TASK_SURPRISE == bean.getId()) {//5
                view.setIcon(R.drawable.icon_task_05);
                //惊喜任务
            }
            // The listener captures this row's bean, so the id checked on click is the one bound
            // here. A logged-out click, or an id matching none of the four constants, starts
            // nothing.
            holder.setOnItemClickListener(v -> {
                if (Constant.isLogin(mContext)) {
                        Intent intent = null;
                        if (TaskCenterFragment.TASK_SIMPLE == bean.getId()) {//1
                            //简单任务
                            intent = new Intent(mContext, SimpleTaskActivity.class);
                        } else if (TaskCenterFragment.TASK_SIGN == bean.getId()) {//2
                            //签到任务
                            intent = new Intent(mContext, SignActivity.class);
                        } else if (TaskCenterFragment.TASK_NORMAL == bean.getId()) {//3
                            //普通任务
                            intent = new Intent(mContext, NormalTaskActivity.class);
                        } else if (TaskCenterFragment.TASK_SURPRISE == bean.getId()) {//5
                            //惊喜任务
                            intent = new Intent(mContext, SurpriseTaskActivity.class);
                        }
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
            });
        }
    }
}
