/*
 * Shows the H5 page for a game's event in a WebView under a green title bar. initView configures
 * the WebView, reads the game and event ids from the launching intent, formats them into the page
 * URL resource and loads it. A loading indicator stays up until the page finishes. A web client
 * watches requests and closes the screen when one particular script is requested.
 */
package com.eltavel.yxhz.module.game;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.utils.ActivityStack;
import com.solvonex.ui.TitleBar;

public class GameActiveActivity extends BaseActivity
{
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView web;

    String gameId;
    String activeId;
    String url;

    @Override
    protected int initLayoutID()
    {
        return R.layout.activity_h5_active;
    }

    @Override
    protected void initView()
    {
        titleBar.initGreenTheme()
                .setTitle("活动详情")
                .setOnBackListener(v -> onBackPressed());
        // JavaScript is on and zoom is off. The wide viewport, single-column layout and overview
        // mode fit the page to the screen width. GBK is the encoding used when the page declares
        // none.
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //以概览模式加载页面，使页面缩放到适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        web.setWebViewClient(new WebViewClient()
        {
            @SuppressLint("NewApi")
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
            {
                // Only this request-object overload checks for the closing script; the string
                // overload passes every URL to the default handling. Returning the default
                // response leaves the request itself unchanged, even when the screen is being
                // closed.
                String urlStr = "";
                if (request != null && request.getUrl() != null)
                {
                    urlStr = request.getUrl().toString();
                    // 页面请求到该脚本时关闭当前页
                    if ("http://h5.app.example/static/js/7.8e568ac6bf2ca90cab25.js".equals(urlStr))
                    {
                        ActivityStack.getActivityManager().finishActivity(GameActiveActivity.this);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String urlStr)
            {
                if (!TextUtils.isEmpty(urlStr))
                {
                    Uri uri = Uri.parse(urlStr);
                    String scheme = uri.getScheme();
                }
                return super.shouldInterceptRequest(view, urlStr);
            }

            @Override
            public void onPageFinished(WebView view, String finalUrl)
            {
                // Hides the indicator that showLoading put up at the end of initView.
                hideLoading();
                super.onPageFinished(view, finalUrl);
            }
        });

        // The launching intent must carry extras; if getExtras returns null, this screen fails
        // before any page is loaded.
        Bundle bundle = getIntent().getExtras();
        gameId = bundle.getString("gameId");
        activeId = bundle.getString("activeId");
        web.setVisibility(View.VISIBLE);
        url = getString(R.string.param_h5_active_url, gameId, activeId);
        web.loadUrl(url);
        showLoading();
    }
}
