/*
 * Serves as the shared parent for fragments: it inflates and binds the layout once, tracks whether
 * the fragment is really visible to the user, and routes JSON network replies to hooks that
 * subclasses can override. Visibility events from onActivityCreated, onResume, onPause,
 * onHiddenChanged and setUserVisibleHint all go through dispatchUserVisibleHint. That method keeps
 * currentVisibleState, runs initData and onFragmentFirstVisible on the first real show, and passes
 * the state on to child BaseFragments. initView runs before any visibility dispatch, so views
 * already exist when initData runs. onResponse reads the integer "error" field of each reply and
 * chooses exit, login, error or success handling.
 */
package com.eltavel.yxhz.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.common.base.ResultCode;
import com.eltavel.yxhz.dialog.LoadingDialog;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.utils.ActivityStack;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.NetUtils;
import com.eltavel.yxhz.utils.UserManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment<T extends BaseActivity> extends Fragment implements NetResponseListener {

    protected final int TITLE_VISIBLE = 200;
    public boolean isRecovery = false;

    protected ViewGroup viewGroup = null;
    /**
     * True until the first visible dispatch runs initData; onDestroy sets it back to true so a
     * reused instance loads its data again.
     */
    private boolean mIsFirstVisible = true;
    private boolean isViewCreated = false;
    /**
     * Last state sent by dispatchUserVisibleHint; lets repeated calls with the same value stop
     * early, and lets children check whether this parent is shown.
     */
    private boolean currentVisibleState = false;
    LoadingDialog loading;

    protected View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        LogUtils.e("aaa",getClass().getSimpleName()+"  创建View");
        // The inflated view is kept across view recreation, so later calls reuse it and only bind
        // ButterKnife again.
        if (rootView == null){
            rootView = inflater.inflate(getLayoutId(), container, false);
            viewGroup = (ViewGroup) rootView.findViewById(android.R.id.content);
        }
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on, setUserVisibleHint dispatches directly; before this point, the check a few
        // lines below covers the initial state.
        isViewCreated = true;
        isRecovery = recovery(savedInstanceState);
        initView();
        // Sends the first visible event only for a fragment that is neither hidden nor marked
        // invisible by its pager, after initView has prepared the views.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    public UserInfo userinfo() {
        return UserManager.getInstance().getUserInfo();
    }

    /**
     * Returns null when the fragment is not attached.
     */
    protected T getParentActivity() {
        return (T) getActivity();
    }

    public void showLoading(String msg) {
        // One dialog is created lazily and then reused, so later calls only change its text.
        if (loading == null) {
            loading = new LoadingDialog(getActivity());
        }
        loading.setText(msg);
        loading.showLoading();
    }

    public void showLoading() {
        showLoading("加载中..");
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    private Toast mToast;

    public void showMsg(String msg) {
        // Reuses a single Toast made with the application context, so quick repeated calls replace
        // the shown text rather than stacking new toasts.
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void showMsg(int msg) {
        if (mToast == null) {
            mToast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToast.setText(msg);
        mToast.show();
    }

    public void showAlert(final String message, DialogInterface.OnClickListener listener) {
        // Skips the dialog when there is no live activity to attach it to.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("ok", listener).show();
    }

    public void showAlert(final String message) {
        showAlert(message, null);
    }

    protected MyApplication getApp() {
        return getActivity() == null ? null : (MyApplication) getActivity().getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first show is sent from onActivityCreated, so this path only handles coming back to
        // a fragment that was shown before.
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }

        // Each resume without a connection shows the no-network tip through the overridable
        // noNetworkRefresh.
        if(!NetUtils.isNetConnected(getActivity())){
            noNetworkRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFirstVisible = true;
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment currently counted as visible sends the hidden event, so the pause hook
        // does not fire twice.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 父BaseFragment当前是否不可见
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // Only a BaseFragment parent is checked; a parent of another type, or no parent, counts as
        // visible.
        if (parentFragment instanceof BaseFragment) {
            BaseFragment parent = (BaseFragment) parentFragment;
            return !parent.isSupportVisible();
        }
        return false;
    }

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    public void alert(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        // The binding is cleared with the view, and isViewCreated goes false so visibility hints
        // wait for the next onActivityCreated.
        if (unbinder!=null){
            unbinder.unbind();
        }
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Hints that arrive before the view exists are not dispatched here; onActivityCreated
        // reads getUserVisibleHint later instead.
        if (isViewCreated) {
            if (visible && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!visible && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    private void dispatchChildVisibleState(boolean state) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                // Skips hidden children and children that are not the pager's current page, so
                // only the child the user actually sees follows the parent's state.
                if (child instanceof BaseFragment
                        && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((BaseFragment) child).dispatchUserVisibleHint(state);
                }
            }
        }
    }

    /**
     * 分发可见状态的变化
     */
    private void dispatchUserVisibleHint(boolean visible) {

        /*父Fragment不可见时不分发可见事件*/
        if (visible && isParentInvisible()) {
            // A child inside a hidden parent stays invisible; the parent sends it the event when
            // the parent itself becomes visible.
            return;
        }

        /*可见状态未改变时不必继续分发*/
        if (currentVisibleState == visible) {
            return;
        }
        // Stored before the hooks run, so a child that checks isSupportVisible on this parent
        // during dispatch sees the new value.
        currentVisibleState = visible;

        if (visible) {
            // The first show loads the data and then calls onFragmentFirstVisible;
            // onFragmentResume runs on every show, including the first.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                initData();
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            onFragmentPause();
            dispatchChildVisibleState(false);
        }
    }

    public void onFragmentFirstVisible() {
        LogUtils.e("aaa",getClass().getSimpleName()+"  对用户第一次可见");
    }

    public void onFragmentResume() {
        LogUtils.e("zkk",getClass().getSimpleName()+"  对用户可见");

    }

    public void onFragmentPause() {
        LogUtils.e("zkk",getClass().getSimpleName()+"  对用户不可见");
    }

    protected abstract void initView();

    //returnLayoutId
    protected abstract int getLayoutId();

    protected abstract void initData();

    public void responseError() {

    }

    protected void setImgUrl(String url, ImageView iv) {
        Glide.with(MyApplication.getContext()).load(url).dontAnimate().into(iv);
    }

    @Override
    public void onResponse(JSONObject json, int id) {
        // Replies that arrive after the activity has gone or started finishing are dropped before
        // any UI work.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Lets a subclass refuse a reply, for example when its own screen is no longer ready.
        if (!preHandlerUI()){
            return;
        }
        try {
            // A missing or non-numeric "error" field throws and ends in responseError. For
            // example, error 0 goes to success, while a code not listed in the switch goes to
            // needHandlerError.
            int error = json.getInt("error");
            switch (error) {
                case ResultCode.EXIT:
                    ActivityStack.getActivityManager().AppExit();
                    break;
                case ResultCode.USER_IN_BLACK:
                    ActivityStack.getActivityManager().AppExit();
                    break;
                case ResultCode.USER_UN_LOGIN:
                    userUnLogin(getResultMsg(json));
                    break;
                case ResultCode.SIGN_ERROR:
                case ResultCode.CODE_ERROR:
                case ResultCode.HOST_LOST:
                case ResultCode.SERVICE_ERROR:
                    responseError();
                    showMsg(getResultMsg(json));
                    break;
                case ResultCode.ERROR:
                    responseError();
                    break;
                case ResultCode.SUCCESS:
                    success(json, id);
                    break;
                default:
                    needHandlerError(json, id);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            responseError();
        }
    }

    /**
     * Opens the login screen; the default does not use msg, but an override can.
     */
    public void userUnLogin(String msg) {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    public String getResultMsg(JSONObject json) {
        try {
            return json.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned when the reply has no "msg" field, so showMsg shows an empty text rather than
        // failing.
        return "";
    }

    /**
     * 处理响应前的界面检查
     *
     * @return true：继续处理  false：拒绝处理
     */
    public boolean preHandlerUI() {
        return true;
    }

    public boolean onBack() {
        return false;
    }

    public boolean recovery(Bundle savedInstanceState) {
        return false;
    }

    public void needHandlerError(JSONObject json, int id) {
    }

    public void success(JSONObject json, int id) {
    }

    @Override
    public void onError(VolleyError error, int id) {
        // The result of preHandlerUI is not checked here; every Volley failure is reported as no
        // network.
        preHandlerUI();
        noNetworkRefresh();
    }

    public void refresh() {
    }

    protected void noNetworkRefresh() {
        preHandlerUI();
        showMsg(R.string.noNetworkTip);
    }

    public void activeInitData() {
        // Runs initData again whether or not the fragment is visible and without changing the
        // first-visible flag.
        initData();
    }

    public void getData() {

    }

}
