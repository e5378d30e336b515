/*
 * Shows the details of one activity, chosen by the activity_id intent extra. initViews binds the
 * views, asks ApiClient for the details with this activity as listener, and registers a receiver
 * for download-progress broadcasts. onNetResponse puts the title and content into a WebView as an
 * HTML page. Depending on jump_type, it then shows a game row with a download button, a gift-claim
 * button, or a button that opens a link. The progress bar's status codes drive the button. These
 * are 1 open, 2 download, 3 install, 4 downloading, 5 paused and 6 newer version available. They
 * are set from the installed app, the AppBeanDao record and the "thread1" broadcasts.
 */
package com.eltavel.yxhz.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.module.function.WebActivity;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.login.LoginActivity;
import com.eltavel.yxhz.bean.UserInfo;
import com.eltavel.yxhz.download.DownloadHelper;
import com.eltavel.yxhz.utils.UserManager;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.widget.GiftKeyDialog;
import com.eltavel.yxhz.widget.TextProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailActivity extends BaseActivity {

    private ImageView iconView;
    private TextView gameTitleView;
    private TextView dataView;
    private TextView summaryView;
    private Button receiveButton;
    private String packageId, timeInterval, exchange, giftName;
    private LinearLayout titleBackLayout;
    private TextView titleGameName;
    private WebView webView;
    /**
     * Time of the last link opened from the WebView. shouldOverrideUrlLoading uses it to open at
     * most one link per second.
     */
    private long lastNavigateTime = 0;
    private Context context;
    /**
     * Local download records, each looked up by packageName.
     */
    private  AppBeanDao beanDao;
    private AppBean currentBean;
    private LinearLayout itemLayout;
    /**
     * Stays empty until a jump_type 1 response arrives. The progress receiver and onResume both
     * check it before acting.
     */
    private String packageName;
    private String downloadGameId;
    private String gameId;//游戏ID
    /**
     * Version code sent by the server. It is compared with the installed app's code to decide
     * between status 6 (update) and status 1 (open).
     */
    private int versionCode;
    private TextProgressBar progressBar;
    private String gameType;
    private String gameName;//游戏名称
    private BroadcastReceiver progressReceiver;//广播进度
    private String gameBg, gameDownload, gameSize, gameIcon;//游戏头部背景  gameIcon  icon
    private View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        initViews();
    }

    private void initViews() {
        context = this;
        beanDao = new AppBeanDao(this);
        iconView = (ImageView) findViewById(R.id.discover_Item_icon);
        gameTitleView = (TextView) findViewById(R.id.discover_item_title);
        dataView = (TextView) findViewById(R.id.tv_data);
        summaryView = (TextView) findViewById(R.id.tv_summary);
        titleBackLayout = (LinearLayout) findViewById(R.id.title_other_back);
        titleBackLayout.setOnClickListener(this);
        titleGameName = (TextView) findViewById(R.id.title_other_game_name);
        titleGameName.setText("活动详情");
        webView = (WebView) findViewById(R.id.webView);
        configureWebView(webView);
        itemLayout = (LinearLayout) findViewById(R.id.discover_item_layout);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityDetailActivity.this, GameDetailActivity.class);
                intent.putExtra("game_bg", gameBg);
                intent.putExtra("game_id", gameId);
                intent.putExtra("game_icon", gameIcon);
                intent.putExtra("game_type", gameType);
                intent.putExtra("game_download",gameDownload);
                intent.putExtra("game_size",gameSize);
                intent.putExtra("game_name",gameName);
                intent.putExtra("version_code",versionCode);
                intent.putExtra("package",packageName);
                intent.putExtra("position",-1);
                startActivity(intent);
            }
        });

        bottomBar = findViewById(R.id.bottom);
        receiveButton = (Button) findViewById(R.id.btn_receive);
        progressBar = (TextProgressBar) findViewById(R.id.textProgressBar_item);
        progressBar.setOnClickListener(this);
        // The outer if has no braces, so it guards only the inner network check and request.
        // registerDownloadReceiver below runs in every case. With no activity_id, or no network at
        // this point, no request is made here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity_id")))
            //网络请求  获取数据
            if (NetworkUtils.isNetworkAvailable(baseContext)) {
                showLoading("数据加载中...");
                // This activity is passed as the listener, so the result arrives in onNetResponse
                // below.
                ApiClient.getInstance().getActivityDetail(this, this,
                        getIntent().getStringExtra("activity_id"),
                        UserManager.getInstance().getUserInfo().getId(),
                        UserManager.getInstance().getUserInfo().getUsername());
            }
        //注册广播
        registerDownloadReceiver();
    }

    /**
     * 注册广播
     **/
    private void registerDownloadReceiver() {
        // Acts only on broadcasts for the current packageName. Progress 100 sets status 3
        // (install). Any other value, such as 42, shows 42 and sets status 4 (downloading). A
        // missing progress extra counts as 0.
        progressReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                //下载进度广播
                if (!TextUtils.isEmpty(packageName) && (packageName.equals(intent.getStringExtra("packageName")))) {
                    progressBar.setProgress(intent.getIntExtra("progress", 0));
                    if (intent.getIntExtra("progress", 0) == 100) {
                        progressBar.setStatus(3);
                    } else {
                        progressBar.setProgress(intent.getIntExtra("progress", 0));
                        progressBar.setStatus(4);
                    }
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter("thread1");
        // Only senders that hold the app's broadcast permission can reach this receiver. It stays
        // registered until onDestroy.
        registerReceiver(progressReceiver, intentFilter, MyApplication.BROADCAST_PERMISSION, null);
    }

    // 領取禮包
    View.OnClickListener receiveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            UserInfo info = UserManager.getInstance().getUserInfo();
            // The login screen opens only when both the username and the id are empty. If either
            // one is set, the claim goes ahead.
            if (TextUtils.isEmpty(info.getUsername())&&TextUtils.isEmpty(info.getId())){
                showToast("登录后可领取");
                startActivity(new Intent(ActivityDetailActivity.this,LoginActivity.class));
            }else {
                showLoadingDialog("礼包领取中...");
                ApiClient.getInstance().receiveGift(new NetResponseListener() {
                    @Override
                    public void onResponse(JSONObject json, int state) {
                        try {
                            // On code 1, the button is turned into a disabled "claimed" state and
                            // the returned key is shown in a GiftKeyDialog. Any other code shows
                            // the server's message.
                            if (json.getInt("code") == 1) {
                                JSONObject dataObject= json.getJSONObject("data");
                                receiveButton.setText("已领取");
                                receiveButton.setClickable(false);
                                receiveButton.setEnabled(false);
                                receiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift_receive));
                                //弹窗展示领取到的礼包码
                                new GiftKeyDialog(baseContext,dataObject.getString("key"));
                            } else {
                                showToast(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try, so the dialog is also closed after a
                        // JSONException.
                        dismissLoadingDialog();
                    }
                }, null, packageId,
                        info.getId(),
                        info.getUsername());
            }
        }
    };
    @Override
    public void onNetResponse(JSONObject json, int state) {
        super.onNetResponse(json, state);
        hideLoading();
        try {
            // Only code 1 is handled. Any other code leaves the page blank once the loading view
            // has been hidden.
            if (json.getInt("code") == 1) {

                final JSONObject data = json.getJSONObject("data");
                // jump_type is read before the page is built. If it is missing, the JSONException
                // also skips loading the HTML.
                handleExtraData(data.getInt("jump_type"),data);

                String html = buildHtmlPage(
                        data.getString("title"),
                        data.getString("content"));

                // The page has no base URL. Any link tapped in it goes through
                // shouldOverrideUrlLoading instead of loading in this view.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);



            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    private void handleExtraData(int jumpType, final JSONObject data) {
        // 0 and any value not listed leave the extra views hidden.
        switch (jumpType) {
            case 0:
                break;

            case 1:
                try {
                    // jump_type 1: a game row. It fills every field that the row click and the
                    // progress bar need.
                    itemLayout.setVisibility(View.VISIBLE);
                    JSONObject extraData = data.getJSONObject("extra_data");
                    packageName = extraData.getString("package_name");
                    gameBg = extraData.getString("game_bg");
                    gameId = extraData.getString("game_id");
                    // The download flow uses the same id as gameId, kept in its own field.
                    downloadGameId = extraData.getString("game_id");
                    gameName = extraData.getString("game_name");
                    gameIcon = extraData.getString("game_icon");
                    gameType = extraData.getString("game_type");
                    gameDownload = extraData.getString("game_download");
                    gameSize = extraData.getString("game_size");
                    versionCode = extraData.getInt("version_code");
                    gameTitleView.setText(gameName);
                    ImageLoader.getInstance().displayImage(
                            extraData.getString("game_icon"), iconView);
                    dataView.setText(extraData.getString("game_download")
                            + " 下载 | " + extraData.getString("game_size"));
                    summaryView.setText(
                            extraData.getString("publicity"));
                    // Called after packageName and versionCode are set, because it decides the bar
                    // status from them.
                    updateDownloadStatus();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // jump_type 2: a gift bar. Claiming goes through receiveClickListener with the
                // package_id stored here.
                bottomBar.setVisibility(View.VISIBLE);
                receiveButton.setOnClickListener(receiveClickListener);
                try {
                    JSONObject extraData = data.getJSONObject("extra_data");

                    packageId = extraData.getString("package_id");
                    timeInterval = extraData.getString("time_interval");
                    exchange = extraData.getString("exchange");
                    giftName = extraData.getString("gift_name");
                    // A non-zero release_time puts the button in the disabled "claimed" state.
                    // Zero leaves it enabled for claiming.
                    if (extraData.getInt("release_time") != 0) {
                        receiveButton.setText("已领取");
                        receiveButton.setClickable(false);
                        receiveButton.setEnabled(false);
                        receiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift_receive));
                    } else {
                        LogUtils.d("release_time == 0");
                        receiveButton.setText("领取礼包");
                        receiveButton.setClickable(true);
                        receiveButton.setEnabled(true);
                        receiveButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_gift));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                bottomBar.setVisibility(View.VISIBLE);
                receiveButton.setText("查看详情");
                // jump_type 3: extra_data is read as a URL string only when the button is clicked,
                // then opened in WebActivity.
                receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent(ActivityDetailActivity.this,WebActivity.class);
                        try {
                            intent.putExtra("url",data.getString("extra_data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    }
                });

                break;
        }

    }

    @Override
    void onNoNetwork() {
        // Tapping the container retries the detail request only once the network is back.
        // Otherwise the container stays visible.
        final LinearLayout container = (LinearLayout) findViewById(R.id.no_network_container);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(baseContext)) {
                    container.setVisibility(View.GONE);
                    showLoading("数据加载中...");
                    ApiClient.getInstance().getActivityDetail(ActivityDetailActivity.this, ActivityDetailActivity.this,
                            getIntent().getStringExtra("activity_id"),
                            UserManager.getInstance().getUserInfo().getId(),
                            UserManager.getInstance().getUserInfo().getUsername());
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void configureWebView(WebView webView) {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(0);
        webView.setBackgroundColor(Color.WHITE);
        webView.setWebViewClient(new UrlInterceptWebViewClient());
    }

    private class UrlInterceptWebViewClient extends WebViewClient {

        /**
         * These overrides only call the superclass. Navigation is handled in
         * shouldOverrideUrlLoading.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Debounces taps. For taps at 0 ms, 600 ms and 1200 ms, the first and third open
            // WebNormalActivity and the second is ignored. Returning true in every case stops this
            // WebView from navigating by itself.
            if (System.currentTimeMillis() - lastNavigateTime > 1000) {
                lastNavigateTime = System.currentTimeMillis();
                //跳转到新的WebView顯示圖文詳情
                Intent intent=new Intent(ActivityDetailActivity.this,WebNormalActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }
            return true;
        }
    }

    /**
     * The title goes inside a styled h2 and the body is appended as given. Any markup in either
     * one is rendered by the WebView.
     */
    private String buildHtmlPage(String title, String body) {
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html>");
        htmlBuilder.append("<body>");
        htmlBuilder.append("<h2 style=\""+ "color: "+"#2d2d2d"+";font-weight: "+"800"
                +";font-size: "+"18px"+";"+"\">"+title
                +"</h2>");
        htmlBuilder.append(body);
        htmlBuilder.append("</body>");
        htmlBuilder.append("</html>");
        LogUtils.d("网页加载内容：：："+htmlBuilder.toString());
        return htmlBuilder.toString();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;
            case R.id.textProgressBar_item:
                if (NetworkUtils.isNetworkAvailable(baseContext)) {
                    // Acts on the bar's current status. Statuses 5 and 6 restart the same download
                    // flow as 2.
                    switch (progressBar.getStatus()) {
                        //打开游戏
                        case 1:
                            FileUtils2.launchApp(this, packageName);
                            break;

                        //开始下载
                        case 2:
                            startGameDownload(packageName, downloadGameId, progressBar, gameName);
                            break;

                        //安装
                        case 3:
                            // Installs from the file path saved in the download record for
                            // packageName.
                            currentBean = beanDao.select("packageName=?", new String[]{packageName});
                            Util.installApk(this, currentBean.getAbsPath());
                            break;
                        //暂停下载
                        case 4:
                            AppBean currentAppBean = beanDao.select("packageName=?", new String[]{packageName});
                            // With no record there is nothing to pause. Otherwise the record is
                            // stored with status 2 and the bar moves to 5, so the next tap
                            // resumes.
                            if (currentAppBean == null) {
                                break;
                            }
                            currentAppBean.setStatus(2);
                            beanDao.Updata(currentAppBean, "packageName=?", new String[]{packageName});
                            progressBar.setStatus(5);
                            break;
                        //继续下载
                        case 5:
                            startGameDownload(packageName, downloadGameId, progressBar, gameName);
                            break;
                        case 6:
                            startGameDownload(packageName, downloadGameId, progressBar, gameName);
                            break;
                        default:
                            break;
                    }
                } else {
                    showToast("无网络，请检查");
                }
                break;
            default:
                break;
        }
    }
    /**
     * 点击开始下载游戏
     *
     * @param packageName
     * @param gameId
     */
    private void startGameDownload(final String packageName, String gameId, final TextProgressBar progressBar, final String gameName) {
        // If the bar accepts taps, it switches to status 4 and blocks further taps until the
        // download-URL reply arrives.
        if (progressBar.isCanClick()) {
            progressBar.setStatus(4);
            progressBar.setIscanclick(false);
        }
        ApiClient.getInstance().getDownloadUrl(new NetResponseListener() {
            @Override
            public void onResponse(JSONObject json, int state) {
                try {
                    // On code 1, the returned URL is passed to DownloadHelper. On failure, the
                    // server message, or a fallback text if it is empty, is shown and the bar goes
                    // back to 2.
                    if (json.getInt("code") == 1) {
                        String download_url = json.getString("data");
                        DownloadHelper.startDownload(context,download_url, packageName, gameId, -1000, gameName);
                    } else {
                        String message = json.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        } else {
                            showToast("暂时无法下载");
                        }
                        progressBar.setStatus(2);
                    }
                    // Taps are allowed again after either result, but not after a JSONException.
                    progressBar.setIscanclick(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null, FileUtils2.getChannel(context), gameId);
    }
    /**
     * 游戏包存在状态更新
     */
    private void updateDownloadStatus() {
        // If the app is installed, an older installed version gives status 6 and any other gives
        // 1. For example, installed code 5 against server code 7 gives 6.
        if (FileUtils2.isAppInstalled(packageName, this)) {
            if (versionCode > Util.getVersionCode(this, packageName)) {
                progressBar.setStatus(6);
            } else {
                progressBar.setStatus(1);
            }
        } else {
            currentBean = beanDao.select("packageName=?", new String[]{packageName});
            if (currentBean != null) {
                // A record at status 3 keeps 3 only while its file exists. If the file is gone,
                // the record is reset to empty and 0 and the bar goes back to 2.
                if (currentBean.getStatus() == 3) {
                    if (FileUtils2.fileExists(currentBean.getAbsPath())) {
                        progressBar.setStatus(currentBean.getStatus());
                    } else {
                        AppBean newAppBean = beanDao.select("packageName=?", new String[]{packageName});
                        newAppBean.setAbsPath("");
                        newAppBean.setStatus(0);
                        newAppBean.setProgress(0);
                        newAppBean.setSize(0L);
                        newAppBean.setCurrentsize(0L);
                        beanDao.Updata(newAppBean, "packageName=?", new String[]{packageName});
                        progressBar.setStatus(2);
                    }
                } else if (currentBean.getStatus() == 2 || currentBean.getStatus() == 5 || currentBean.getStatus() == 4) {
                    // A record at status 2, 4 or 5 is shown with its saved progress and ends at
                    // status 5 (paused).
                    progressBar.setStatus(4);
                    progressBar.setProgress(currentBean.getProgress());
                    progressBar.setStatus(5);
                } else if (currentBean.getStatus()==1){
                    progressBar.setStatus(4);
                }
            } else {
                // No record and not installed means the game has not been downloaded yet, so
                // status 2.
                progressBar.setStatus(2);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initViews.
        unregisterReceiver(progressReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bar when returning from other screens, such as the installer. It is
        // skipped until a jump_type 1 response has set packageName, which also covers the first
        // onResume right after onCreate.
        if (!TextUtils.isEmpty(packageName)) {
            updateDownloadStatus();
        }
    }
}
