/*
 * Shows the fixed page in url inside a WebView. initView enables JavaScript and zoom, and sets a
 * wide viewport, GBK as the default text encoding and single-column layout. initData loads the
 * page.
 */
package com.eltavel.yxhz.module.main;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.base.BaseFragment;

import org.json.JSONObject;

public class PromiseFragment extends BaseFragment {
    public static final String url = "http://h5.app.example/promise?platform=1";
    @BindView(R.id.webView)
    WebView web;

    @Override
    protected void initView() {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        settings.setDefaultTextEncodingName("GBK");//设置编码格式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Returning false from shouldOverrideUrlLoading makes the WebView load every clicked link
        // itself rather than passing it to another app.
        web.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    });
    }

    public static PromiseFragment newInstance() {
        return new PromiseFragment();
    }

    @Override
    protected void initData() {
        web.loadUrl(url);
    }


    /**
     * This fragment makes no API requests, so there is no response to handle.
     */
    @Override
    public void success(JSONObject jsonObject, int requestCode) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promise;
    }
}
