/*
 * A fragment that inflates the fragment_h5 layout and gets its WebView and login button injected
 * by annotation binding. Its view setup, data loading and response handler do nothing.
 */
package com.eltavel.yxhz.module.main;

import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseFragment;
import com.eltavel.yxhz.common.base.Constant;

import org.json.JSONObject;

public class H5Fragment extends BaseFragment {
    @BindView(R.id.webH5)
    WebView web;
    @BindView(R.id.btnToLogin)
    Button btnToLogin;

    public static H5Fragment newInstance() {
        H5Fragment f = new H5Fragment();
        return f;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFragmentResume() {
        boolean isLogin = Constant.isLogin;
        super.onFragmentResume();
    }

    /**
     * This layout must contain webH5 and btnToLogin, because the generated binder requires both
     * views.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    public void success(JSONObject jsonObject, int flag) {

    }

}
