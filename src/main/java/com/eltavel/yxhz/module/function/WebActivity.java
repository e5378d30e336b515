/*
 * Shows the page given by the "url" extra in a WebView and lets its script start payments through
 * an object registered as "MOX". initView reads the title, url and name extras, sets up the
 * WebView and loads the page, keeping the name in gameName for checkOrder. Script calls either
 * open a URL externally, send a PayReq built from a pipe-separated string through the app's
 * IWXAPI, or pass the raw parameters to GMPayActivity. Back steps through WebView history before
 * finishing, and each resume reloads the page.
 */
package com.eltavel.yxhz.module.function;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.LogUtils;
import com.solvonex.ui.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WebActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView web;
    String gameName;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        gameName = getIntent().getStringExtra("name");
        titleBar.initGreenTheme().setTitle(title).setOnBackListener(v -> onBackPressed());
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        // Runs after getSettings because setUserAgent appends to the WebView's current agent
        // string.
        setUserAgent(settings);
        settings.setDefaultTextEncodingName("GBK");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web.setVisibility(View.VISIBLE);
        // Page script calls these as MOX.OPENPAY(...), MOX.WXPay(...) and MOX.checkOrder(...);
        // only @JavascriptInterface methods are reachable.
        web.addJavascriptInterface(new ISWebJavascriptInterFace(), "MOX");
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }

    class ISWebJavascriptInterFace {
        @JavascriptInterface
        public void OPENPAY(String url) {
            LogUtils.e("网页调用支付--------------------------------------" + url);
            // Only URLs beginning with H5Activity.ALI_URL are opened; null or other URLs are
            // silently ignored.
            if (url == null || !url.startsWith(H5Activity.ALI_URL)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivityForResult(intent, 1);
        }


        @JavascriptInterface
        public void WXPay(String payment) {
            LogUtils.e("微信支付--------------------------------------" + payment);
            // appId|partnerId|prepayId|package|nonceStr|timeStamp|sign
            String[] payData = new String[0];
            // A null or empty payment leaves payData empty, so the length check below returns.
            if (!TextUtils.isEmpty(payment)) {
                payData = payment.split("\\|");
            }
            // Fewer than seven fields, e.g. "a|b|c", builds no request; fields past the seventh
            // are ignored.
            if (payData.length < 7) {
                return;
            }
            IWXAPI api = MyApplication.getInstance().wxApi();
            if (!api.isWXAppInstalled()) {
                showMsg("请安装微信后在进行授权登录");
                return;
            }
            PayReq request = new PayReq();
            request.appId = payData[0];
            request.partnerId = payData[1];
            request.prepayId = payData[2];
            request.packageValue = payData[3];
            request.nonceStr = payData[4];
            request.timeStamp = payData[5];
            request.sign = payData[6];
            // Only a false result from sendReq is reported here; the payment's outcome is not
            // handled in this class.
            boolean isReqSuccess = api.sendReq(request);
            if (!isReqSuccess) {
                showMsg("签名失败！");
            }
        }

        @JavascriptInterface
        public void checkOrder(String payment) {
            Intent intent = new Intent(WebActivity.this, GMPayActivity.class);
            intent.putExtra("params", payment);
            intent.putExtra("name", gameName);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Appends a marker and the version name, e.g. "...(btmox android1.2.0)" for version 1.2.0,
     * with no space before the version.
     */
    void setUserAgent(WebSettings settings) {
        settings.setUserAgentString(settings.getUserAgentString() + "(btmox android" + CommonUtils.getVersionName(this) + ")");
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    /**
     * Unlike the title bar's back listener, this finishes without walking WebView history.
     */
    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including return from the activities started with request code 1,
        // so the page is fetched again.
        web.reload();
    }

    /**
     * Loads the page again (the no-network placeholder's retry).
     */
    public void reloadPage() {
        web.reload();
    }

}
