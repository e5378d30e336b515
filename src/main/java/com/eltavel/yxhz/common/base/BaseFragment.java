/*
 * Decides whether the page is really on screen. Four signals feed into dispatchUserVisibleHint:
 * activity creation, resume and pause, hidden changes, and the pager's visible hint. That method
 * changes currentVisibleState only on a real change. Visibility also flows down the tree: a child
 * page cannot become visible while its BaseFragment parent is invisible, and each change of a
 * parent is pushed to its shown children. EventBus registration follows the view: it happens after
 * initView when the class declares @Subscribe, and is undone in onDestroyView. The UI helpers
 * forward to a BaseActivity host and do nothing under any other host.
 */
package com.eltavel.yxhz.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.view.BindDataView;
import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Base of the pages: inflates getLayoutId, binds it with ButterKnife and calls initView once the
 * activity exists. initData runs the first time the page becomes visible to the user, and
 * onFragmentResume every time it does (tab switches and hint changes included). T is the hosting
 * activity; the loading dialog, messages and presenter defaults are the host's.
 */
public abstract class BaseFragment<T extends BaseActivity> extends Fragment implements BindDataView {

    private Unbinder unbinder;
    /**
     * Stays true until the first visible dispatch and is not reset in onDestroyView. So initData
     * runs once per fragment instance, even if its view is rebuilt later.
     */
    private boolean mIsFirstVisible = true;
    /**
     * Set in onActivityCreated rather than onCreateView. Hint changes that arrive before initView
     * has run are therefore only stored, not dispatched.
     */
    private boolean isViewCreated = false;
    /**
     * The last visibility dispatched. It is used to drop repeated signals and is read by child
     * pages through isParentInvisible.
     */
    private boolean currentVisibleState = false;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        initView();
        if (BaseActivity.hasSubscriber(this, BaseFragment.class)) {
            EventBus.getDefault().register(this);
        }
        // Covers a page that is already on screen when it is created, such as the current pager
        // page or a plain fragment whose hint keeps its default of true.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first dispatch, which is left to onActivityCreated. Pager neighbours
        // also get onResume, but the hint check keeps them silent, so only the page that onPause
        // marked invisible is re-sent as visible.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page the user actually sees reports a pause. A neighbour that is resumed but
        // hinted invisible already has currentVisibleState false.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        // Reset after the view is gone, so a rebuilt view starts as invisible and its
        // onActivityCreated can dispatch visible again.
        isViewCreated = false;
        currentVisibleState = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Handles show/hide switching between tabs. Repeated or early signals are filtered inside
        // dispatchUserVisibleHint.
        dispatchUserVisibleHint(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // A pager may set the hint before the view exists. Such calls are only stored, and
        // onActivityCreated reads them later.
        if (isViewCreated) {
            if (visible && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!visible && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment parent = getParentFragment();
        // Only a BaseFragment parent can hold a child back. With no parent, or a parent of another
        // Fragment type, this is always false.
        return parent instanceof BaseFragment && !((BaseFragment) parent).currentVisibleState;
    }

    private void dispatchChildVisibleState(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment child : fragments) {
            // Hidden children, and pager children hinted invisible, are skipped. Example: when a
            // parent with three child pages is shown again and the second is current, only the
            // second receives the dispatch.
            if (child instanceof BaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((BaseFragment) child).dispatchUserVisibleHint(visible);
            }
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // A child told to show while its parent is invisible stays invisible. It is reached later,
        // when the parent's own visible dispatch runs dispatchChildVisibleState.
        if (visible && isParentInvisible()) {
            return;
        }
        if (currentVisibleState == visible) {
            return;
        }
        // Set before the callbacks and the cascade. The children pushed at the end then see the
        // parent as visible and are not turned back by isParentInvisible.
        currentVisibleState = visible;
        if (visible) {
            // Order on first show: initData, then onFragmentFirstVisible, then onFragmentResume.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                initData();
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
        dispatchChildVisibleState(visible);
    }

    public void onFragmentFirstVisible() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void getData() {
    }

    public void refresh() {
    }

    @Override
    public void bind(Object data) {
    }

    @Override
    public void refresh(List data, int totalPage) {
    }

    @Override
    public void prepare() {
    }

    /**
     * Same handling as BaseActivity.fail, except that the login screen is opened with
     * getContext(), which is null if the page is detached at that moment.
     */
    @Override
    public void fail(int code, String msg) {
        hideLoading();
        if (code == ResultCode.USER_UN_LOGIN) {
            Constant.isLogin = false;
            UserManager.getInstance().logout();
            JumpUtil.toLogin(getContext());
        }
        showMsg(msg);
    }

    @Override
    public void complete() {
        hideLoading();
    }

    @SuppressWarnings("unchecked")
    protected T getParentActivity() {
        return (T) getActivity();
    }

    protected MyApplication getApp() {
        return MyApplication.getInstance();
    }

    public UserInfo userinfo() {
        return UserManager.getInstance().getUserInfo();
    }

    public boolean checkLoginState() {
        return Constant.isLogin;
    }

    public void showLoading() {
        BaseActivity activity = hostActivity();
        if (activity != null) {
            activity.showLoading();
        }
    }

    public void showLoading(String msg) {
        BaseActivity activity = hostActivity();
        if (activity != null) {
            activity.showLoading(msg);
        }
    }

    public void hideLoading() {
        BaseActivity activity = hostActivity();
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void showMsg(String msg) {
        BaseActivity activity = hostActivity();
        if (activity != null) {
            activity.showMsg(msg);
        }
    }

    /**
     * Returns null while detached or under a host that is not a BaseActivity, which turns the
     * loading and message helpers into no-ops.
     */
    private BaseActivity hostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }
}
