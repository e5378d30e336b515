/*
 * Shows a full-screen web game page for the logged-in user and passes the page's payment requests
 * on to the device. initView configures the WebView and registers a JavaScript object under the
 * name MOX. It also installs a WebViewClient that hands URLs starting with ALI_URL to an external
 * app, then loads a URL built from Constant.agentid and the current user's id and name. The page
 * can call OPENPAY with such a URL, or WXPay with pipe-separated fields to start a WeChat payment.
 * System back goes through the web history first, while the back icon closes the screen at once.
 */
package com.eltavel.yxhz.module.function;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class H5Activity extends BaseActivity {

    @BindView(R.id.webView)
    WebView web;

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebSettings webSetting = web.getSettings();
        webSetting.setJavaScriptEnabled(true);//允许JavaScript执行
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        // 自适应屏幕
        webSetting.setUseWideViewPort(true);
        // The user agent is changed before any page loads, so the first request already carries
        // the app marker.
        setUserAgent(webSetting);
        // Pages that declare no charset are decoded as GBK.
        webSetting.setDefaultTextEncodingName("GBK");
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webSetting.setLoadWithOverviewMode(true);
        // DOM storage is enabled so pages using localStorage or sessionStorage can keep their
        // state.
        webSetting.setDomStorageEnabled(true);
        // 设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web.setVisibility(View.VISIBLE);
        //监听webview的方法
        web.addJavascriptInterface(new ISWebJavascriptInterFace(), "MOX");
        // Only ALI_URL links are sent elsewhere; every other link loads in this WebView through
        // the default handling.
        web.setWebViewClient(new WebViewClient() {
            // Newer WebView versions call this overload and older ones call the String overload
            // below; both apply the same ALI_URL rule.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtils.e("url ======== " + url);
                try {
                    // 支付宝链接交给外部应用打开
                    if (url.startsWith(ALI_URL)) {
                        Uri uri = request.getUrl();// 将该链接转化为uri
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        // Returning true tells the WebView not to load the link itself.
                        return true;
                    }

                } catch (Exception e) {
                    // If starting the activity throws, for example because no app handles the
                    // scheme, returning false lets the WebView try the link itself.
                    return false;
                }
                //如果链接不是以上几种情况,则还是用当前webView加载
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 支付宝链接交给外部应用打开
                try {
                    if (url.startsWith(ALI_URL)) {
                        Uri uri = Uri.parse(url);// 将该链接转化为uri
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                //如果链接不是以上几种情况,则还是用当前webView加载
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading indicator that was shown right after loadUrl once a page
                // finishes loading.
                hideLoading();
                super.onPageFinished(view, url);
            }


        });
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String userid = userInfo.getUserid() + "";
        // The URL template is filled with the agent id, the user id and the username, and the user
        // id becomes text through string concatenation.
        url = getString(R.string.param_h5_game_url, Constant.agentid, userid, userInfo.getUsername());
        web.loadUrl(url);
        showLoading();
    }

    String url;

    @Override
    public void onBackPressed() {
        // System back steps through the page's history before it leaves the screen.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    /**
     * The back icon skips the web history and closes the screen directly.
     */
    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    void setUserAgent(WebSettings webSetting) {
        // 在原有UA后追加应用标识和版本号
        String userAgent = webSetting.getUserAgentString();
        // There is no space between android and the version name in the appended marker.
        userAgent += "(btmox android" + CommonUtils.getVersionName(this) + ")";
        webSetting.setUserAgentString(userAgent);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_h5;
    }

    /**
     * Its public methods marked with JavascriptInterface can be called from page scripts as
     * MOX.OPENPAY and MOX.WXPay.
     */
    class ISWebJavascriptInterFace {

        /**
         *
         * @param url  跳到支付宝客户端
         */
        @JavascriptInterface
        public void OPENPAY(String url) {
            LogUtils.e("网页调用支付--------------------------------------" + url);
            // Only ALI_URL links are opened; null and any other scheme are ignored without a
            // message.
            if (url == null || !url.startsWith(ALI_URL)) {
                return;
            }
            Uri uri = Uri.parse(url);// 将该链接转化为uri
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            H5Activity.this.startActivityForResult(intent, 1);
        }

        /**
         *
         * @param json  微信支付
         */
        @JavascriptInterface
        public void WXPay(String json) {
            LogUtils.e("微信支付--------------------------------------" + json);
            // Starts empty, so a null or empty json falls through to the length check and returns.
            String[] payData = new String[0];
            if (!TextUtils.isEmpty(json)) {
                // The expected input is seven '|'-separated fields in this order: appId,
                // partnerId, prepayId, package, nonceStr, timeStamp, sign. Any fields after the
                // seventh are ignored.
                payData = json.split("\\|");
            }
            // With fewer than seven fields the request cannot be built, so it is dropped without a
            // message.
            if (payData.length < 7) {
                return;
            }
            //校验安装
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
            // sendReq returns false when the request could not be handed to the WeChat app, and
            // that case is reported as a signing failure.
            boolean res = api.sendReq(request);
            if (!res) showMsg("签名失败！");
        }

    }

    /**
     * Scheme prefix checked by both URL handlers and by OPENPAY.
     */
    public static final String ALI_URL = "alipays://";

}
