/*
 * Shows the user agreement page in a WebView under a fixed title. Link navigation stays inside the
 * same WebView, and only http and https links are followed. When the base class reports no
 * network, a retry panel appears; tapping it checks the network again and reloads the page if a
 * connection is available.
 */
package com.eltavel.yxhz.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.util.NetworkUtils;

public class UserProtocolActivity extends BaseActivity {

    private LinearLayout backLayout;
    private TextView titleText;
    private WebView webView;
    private Context context;

    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled, but file access and file-URL cross-origin access are turned off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(false);
        webView.loadUrl("http://www.appmaker.example/html/agreement/agreement.html");
        webView.setWebViewClient(new SameWindowClient());
    }

    /**
     * Always returns true, so no link leaves this WebView. http and https URLs are loaded here,
     * and any other scheme, or a null URL, is dropped.
     */
    private class SameWindowClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }
    }


    private void initViews() {
        // Kept so the retry click handler can check the network using the activity.
        context = this;
        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        backLayout.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_other_game_name);
        titleText.setText("用户协议");
        webView = (WebView) findViewById(R.id.webView);
        setupWebView(webView);
    }

    @Override
    void onNoNetwork() {
        final LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.no_network_container);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while still offline leaves the panel visible so the user can tap again.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    loadingLayout.setVisibility(View.GONE);
                    setupWebView(webView);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        initViews();
    }
}
