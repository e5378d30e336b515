/*
 * Shows one game's details from the launching intent's extras and drives a single download button
 * through numbered states, which the click handler's comments label 1 launch, 2 start download, 3
 * install, 4 pause, 5 resume and 6 upgrade. initViews and onResume pick the state from whether the
 * package is installed and from the AppBean row stored for it. A click then acts on the current
 * state: startDownload asks ApiClient for a URL and hands it to DownloadHelper, and a receiver for
 * "thread1" broadcasts moves the progress. Three gift fragments share one container and the three
 * show...Tab methods choose the selected tab, mirrored on a floating tab bar that onScrollChanged
 * reveals past topThreshold. onCreate must read the intent before initViews, which uses it
 * throughout.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavel.yxhz.MyApplication;
import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GiftInfo;
import com.eltavel.yxhz.fragment.TodayFragment;
import com.eltavel.yxhz.fragment.TomorrowFragment;
import com.eltavel.yxhz.fragment.TotalFragment;
import com.eltavel.yxhz.manager.DownloadHelper;
import com.eltavel.yxhz.util.FileUtils2;
import com.eltavel.yxhz.util.ImageBlurUtils;
import com.eltavel.yxhz.util.Logger;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.net.NetResponseListener;
import com.eltavel.yxhz.widget.MyScrollView;
import com.eltavel.yxhz.widget.TextProgressBarNoRadius;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏详情界面
 */
public class GameDetailActivity extends BaseActivity implements MyScrollView.OnScrollListener {

    private int currentTab = 1;// 当前tab页
    private TextProgressBarNoRadius downloadButton;// 下载Button
    private Button today, tomorrow, total, todayCopy, tomorrowCopy,
            totalCopy;// 页签按钮
    private MyScrollView scrollView;// 滚动控件
    private LinearLayout floatLayout;// 悬浮Layout
    private LinearLayout floatTopLayout;// 悬浮的顶布局
    private TextView nameView, summaryView, typeView;// 游戏名，概述，类型
    private ImageView bgImage, iconImage;// 背景, 图标
    private List<GiftInfo> giftList = new ArrayList<>();// 礼包列表
    private TextView titleView;// 该界面顶部标题控件
    private LinearLayout backLayout;// 该界面顶回退控件
    private RelativeLayout topBar;// 该界面顶布局
    private FrameLayout contentLayout;// 主体内容布局
    /**
     * Scroll offset at which the floating tab bar appears; set in onWindowFocusChanged and 0 until
     * then, so before the first focus any offset of 0 or more shows the bar.
     */
    private int topThreshold;
    TodayFragment todayFragment;
    TomorrowFragment tomorrowFragment;
    TotalFragment totalFragment;
    private Intent intent;// 上一个界面传过来的intent
    /**
     * A non-empty flag makes back navigation also open MainActivity; packageName, from the
     * "package" extra, keys every database lookup and broadcast match.
     */
    private String flag, packageName;// 外界传入的flag
    /**
     * Stored row for packageName; reloaded in onResume when the game is not installed, and loaded
     * on demand by the install click.
     */
    private AppBean appBean;// 根据外界传入的包名，查询到的数据库中的对应bean
    private AppBeanDao appBeanDao;
    private boolean visible = true;
    private BroadcastReceiver downloadReceiver;
    /**
     * Holds this activity for use inside the anonymous listener in startDownload, where this would
     * mean the listener.
     */
    private Context context2;

    /**
     * Blurs with a radius argument of 25 and sets the result as the header background; a null
     * bitmap from a failed load leaves the background unchanged.
     */
    private void setBlurBackground(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap blurBitmap = ImageBlurUtils.blur(
                    GameDetailActivity.this, bitmap, 25);
            bgImage.setImageBitmap(blurBitmap);
            Logger.log("devlog", "1");
        }
    }

    /**
     * A clickable bar is switched to state 4 and locked, so repeated taps do nothing while the URL
     * request is pending. On reply code 1 the "data" string is the URL handed to DownloadHelper;
     * any other code shows the server message, or a fallback when it is empty, and returns the bar
     * to state 2. After a parsed reply the bar is unlocked again.
     */
    private void startDownload(final String packageName, String gameId, final TextProgressBarNoRadius bar, final String gameName) {
        if (bar.isCanClick()) {
            bar.setStatus(4);
            bar.setIscanclick(false);
        }
        NetResponseListener listener1 = new NetResponseListener() {
            @Override
            public void onNetResponse(JSONObject json, int taskid) {
                try {
                    int code = json.getInt("code");
                    if (code == 1) {
                        String url = json.getString("data");
                        DownloadHelper.download(context2, url, packageName, gameId, -1000, gameName);
                    } else {
                        String message = json.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            showToast(message);
                        } else {
                            showToast("暂时无法下载");
                        }
                        bar.setStatus(2);
                    }
                    bar.setIscanclick(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ApiClient.getInstance().requestDownloadUrl(listener1, null, FileUtils2.getClientId(context2),
                gameId);
    }

    private boolean isEmptyString(String str) {
        // 检测传入内容是否为空
        return TextUtils.isEmpty(str);
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        // packageName must be read first because the whole button state depends on it; an empty
        // package only labels the button with the plain download text and sets no state.
        packageName = intent.getStringExtra("package");
        appBeanDao = new AppBeanDao(this);

        topBar = (RelativeLayout) findViewById(R.id.ly_main_tab_top);
        contentLayout = (FrameLayout) findViewById(R.id.framelayout_content);
        scrollView = (MyScrollView) findViewById(R.id.scrollview);
        floatTopLayout = (LinearLayout) findViewById(R.id.fload_top);
        floatLayout = (LinearLayout) findViewById(R.id.fload);
        scrollView.setOnScrollListener(this);
        downloadButton = (TextProgressBarNoRadius) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);
        if (!isEmptyString(packageName)) {
            appBean = appBeanDao.select("packageName=?",
                    new String[]{packageName});
            // An installed package shows state 1 whatever the stored row says. Otherwise the row's
            // status decides: 3 stays 3 only while its file exists, else the row is reset to
            // status 0 with empty path and zero sizes and the button goes to 2; 2, 4 and 5 show
            // the saved progress in state 5; 1 shows it in state 4; 0 or no row gives state 2 with
            // the "game_size" extra in the label.
            if (FileUtils2.isAppInstalled(packageName, this)) {
                downloadButton.setStatus(1);
            } else {
                if (appBean != null) {
                    // 当前手机上没有安装该游戏，但是本地已下载
                    if (appBean.getStatus() == 3) {
                        if (FileUtils2.isFileExists(appBean.getAbsPath())) {
                            downloadButton.setStatus(appBean.getStatus());
                        } else {
                            downloadButton.setStatus(2);
                            AppBean bean = appBeanDao.select("packageName=?", new String[]{packageName});
                            bean.setAbsPath("");
                            bean.setStatus(0);
                            bean.setProgress(0);
                            bean.setSize(0);
                            bean.setCurrentsize(0);
                            appBeanDao.Updata(bean, "packageName=?", new String[]{packageName});
                            downloadButton.setStatus(2);
                        }
                        // 游戏暂停中或正在下载
                    } else if (appBean.getStatus() == 2
                            || appBean.getStatus() == 5
                            || appBean.getStatus() == 4) {
                        // Progress is applied while the bar is in state 4, then the bar is left in
                        // state 5.
                        downloadButton.setStatus(4);
                        downloadButton.setProgress(appBean.getProgress());
                        downloadButton.setStatus(5);
                    } else if (appBean.getStatus() == 1) {
                        downloadButton.setStatus(4);
                        downloadButton.setProgress(appBean.getProgress());
                    } else if (appBean.getStatus() == 0) {
                        // 下载大小
                        downloadButton.setStatus(2);
                        downloadButton.setText("下载 （"
                                + intent.getStringExtra("game_size")
                                + " )");
                    }
                } else {
                    downloadButton.setStatus(2);
                    downloadButton.setText("下载 （"
                            + intent.getStringExtra("game_size")
                            + " )");
                }
            }

        } else {
            downloadButton.setText("下载");
        }
        today = (Button) findViewById(R.id.today);
        today.setOnClickListener(this);
        tomorrow = (Button) findViewById(R.id.tomorrow);
        tomorrow.setOnClickListener(this);
        total = (Button) findViewById(R.id.total);
        total.setOnClickListener(this);
        todayCopy = (Button) findViewById(R.id.today_copy);
        todayCopy.setOnClickListener(this);
        tomorrowCopy = (Button) findViewById(R.id.tomorrow_copy);
        tomorrowCopy.setOnClickListener(this);
        totalCopy = (Button) findViewById(R.id.total_copy);
        totalCopy.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.name_game_detail);
        nameView.setText(intent.getStringExtra("game_name"));
        summaryView = (TextView) findViewById(R.id.summary_game_detail);
        // Builds the download count, the word for downloads and the size; a missing extra is
        // concatenated as the text null.
        summaryView.setText(intent.getStringExtra("game_download")
                + " 下载 | "
                + intent.getStringExtra("game_size"));
        typeView = (TextView) findViewById(R.id.type_game_detail);
        typeView.setText(intent.getStringExtra("game_type"));
        bgImage = (ImageView) findViewById(R.id.bg_game_detail);
        iconImage = (ImageView) findViewById(R.id.icon_game_detail);

        // The icon is loaded synchronously on a worker thread and the blur is applied back on the
        // UI thread, because setBlurBackground touches a view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader.getInstance().loadImageSync(intent.getStringExtra("game_icon"));
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("devlog", "2");
                            setBlurBackground(bitmap);

                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }).

                start();

        // The same icon URL is also displayed asynchronously in the small icon view.
        ImageLoader.getInstance().displayImage(intent.getStringExtra("game_icon"),
                iconImage);

        backLayout = (LinearLayout) findViewById(R.id.title_other_back);
        backLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_other_game_name);

        // Runs after every view is found, since the tab methods and the receiver use those fields.
        initContent();
        registerDownloadReceiver();

        Logger.log("devlog", "3");
    }

    /**
     * Reacts only to broadcasts whose "packageName" extra equals this page's package. Example:
     * progress 100 sets the bar to 100 and state 3; 40 sets 40 and state 4; a missing extra shows
     * 0 in state 4. Senders must hold MyApplication.BROADCAST_PERMISSION, and onDestroy
     * unregisters the receiver.
     */
    private void registerDownloadReceiver() {
        // 注册下载广播监听器
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                if (!isEmptyString(packageName)) {
                    if (packageName.equals(arg1
                            .getStringExtra("packageName"))) {
                        downloadButton.setProgress(arg1.getIntExtra(
                                "progress", 0));
                        if (arg1.getIntExtra("progress", -1) == 100) {
                            downloadButton.setStatus(3);
                        } else {
                            downloadButton.setStatus(4);
                        }
                    }
                }

            }
        };
        IntentFilter filter = new IntentFilter("thread1");
        registerReceiver(downloadReceiver, filter, MyApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * 初始化内容
     */
    private void initContent() {

        initFragmentsAndTab();
    }

    /**
     * 初始化分tab的fragment
     */
    private void initFragmentsAndTab() {
        todayFragment = new TodayFragment();
        tomorrowFragment = new TomorrowFragment();
        totalFragment = new TotalFragment();
        // The three fragments are created above and given to this chain with the content container
        // id; afterwards the "type" extra picks the first tab, 2 for tomorrow, 3 for total, and 1
        // or any other value for today.
        e().
                a().
                a(R.id.framelayout_content, todayFragment).
                a(R.id.framelayout_content, tomorrowFragment).
                a(R.id.framelayout_content, totalFragment).
                b();
        switch (intent.getIntExtra("type", 1)) {
            case 1://点开的今日礼包
                showTodayTab();
                break;
            case 2://明日礼包
                showTomorrowTab();
                break;
            case 3://累计礼包
                showTotalTab();
                break;
            default://默认点开的今日礼包
                showTodayTab();
                break;
        }
    }

    /**
     * 显示今日礼包tab
     */
    private void showTodayTab() {
        // Main and floating tab buttons get the same selected state, so both bars agree on the
        // current tab.
        today.setSelected(true);
        tomorrow.setSelected(false);
        total.setSelected(false);
        todayCopy.setSelected(true);
        tomorrowCopy.setSelected(false);
        totalCopy.setSelected(false);
        e().
                a().
                b(tomorrowFragment).
                b(totalFragment).
                c(todayFragment).
                b();
    }

    /**
     * 显示次日礼包tab
     */
    private void showTomorrowTab() {
        today.setSelected(false);
        tomorrow.setSelected(true);
        total.setSelected(false);
        todayCopy.setSelected(false);
        tomorrowCopy.setSelected(true);
        totalCopy.setSelected(false);
        e().
                a().
                b(todayFragment).
                b(totalFragment).
                c(tomorrowFragment).
                b();
    }

    /**
     * 显示累计礼包tab
     */
    private void showTotalTab() {
        today.setSelected(false);
        tomorrow.setSelected(false);
        total.setSelected(true);
        todayCopy.setSelected(false);
        tomorrowCopy.setSelected(false);
        totalCopy.setSelected(true);
        e().
                a().
                b(tomorrowFragment).
                b(todayFragment).
                c(totalFragment).
                b();
    }

    @Override
    public void onNetResponse(JSONObject json, int taskid) {//server的Task ID
        // Only defers to the parent; download URLs arrive through the separate listener in
        // startDownload.
        super.onNetResponse(json, taskid);
    }

    /**
     * 滑动时的回调方法
     *
     * @param t 滚动距离
     */
    @Override
    public void onScrollChanged(int t) {

        // From 200 on the top bar turns opaque and shows the game name, below that it is
        // transparent and untitled. Independently the floating tab bar shows once t reaches
        // topThreshold, for example at 520 when floatLayout has top 600 and height 80.
        if (t >= 200) {
            topBar.setBackgroundColor(Color.parseColor("#07263b"));
            titleView.setText(intent.getStringExtra("game_name"));
        } else {
            topBar.setBackgroundColor(Color.TRANSPARENT);
            titleView.setText("");
        }

        if (t >= topThreshold) {
            floatTopLayout.setVisibility(View.VISIBLE);
        } else {
            floatTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 当无网络链接时的操作
     */
    @Override
    void onNoNetwork() {
        // Shows the no-network panel; a tap with the network back launches a fresh instance of
        // this screen and finishes this one, and without network the panel stays.
        final LinearLayout container = (LinearLayout) this
                .findViewById(R.id.no_network_container);
        container.setVisibility(View.VISIBLE);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    container.setVisibility(View.GONE);
                    // The new instance gets this screen's extras, such as package and game name.
                    startActivity(new Intent(context,
                            GameDetailActivity.class).putExtras(getIntent()));
                    finish();
                } else {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 重写回退操作，如果传入了flag，
     * 那么回退的时候打开主界面
     */
    @Override
    public void onBackPressed() {
        // super runs first; when a flag was passed, MainActivity is started as well and the screen
        // closes with a slide-right transition.
        super.onBackPressed();
        if (!TextUtils.isEmpty(flag)) {
            startActivity(new Intent(context, MainActivity.class));
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
    }

    /**
     * 按钮点击事件的相应操作
     *
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_other_back:
                onBackPressed();
                break;

            case R.id.btn_download:
                if (!isEmptyString(packageName)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Rapid repeat taps detected by isFastDoubleClick are dropped; otherwise
                        // the button's current state picks the action.
                        if (FileUtils2.isFastDoubleClick()) {
                        } else {
                            switch (downloadButton.getStatus()) {
                                case 1 :
                                    // 游戏已经安装，打开游戏
                                    FileUtils2.launchApp(this,
                                            packageName);
                                    break;
                                case 2 :
                                    // 开始下载
                                    startDownload(packageName, intent.getStringExtra("game_id"), downloadButton, intent.getStringExtra("game_name"));
                                    break;
                                // Uses the path of the stored appBean, loading it when none is held yet.
                                case 3 :
                                    // 安装游戏
                                    if (appBean == null) {
                                        appBean = appBeanDao.select("packageName=?", new String[]{packageName});
                                    }
                                    if (appBean != null) {
                                        FileUtils2.installApk(GameDetailActivity.this, appBean.getAbsPath());
                                    }
                                    break;
                                case 4 :
                                    // 暂停下载，把暂停状态写入数据库
                                    AppBean bean = appBeanDao.select("packageName=?", new String[]{packageName});
                                    if (bean != null) {
                                        bean.setStatus(2);
                                        appBeanDao.Updata(bean, "packageName=?", new String[]{packageName});
                                    }
                                    downloadButton.setStatus(5);
                                    break;
                                case 5 :
                                    // 继续下载
                                    startDownload(packageName, intent.getStringExtra("game_id"), downloadButton, intent.getStringExtra("game_name"));
                                    break;
                                case 6 :
                                    // 开始升级
                                    startDownload(packageName, intent.getStringExtra("game_id"), downloadButton, intent.getStringExtra("game_name"));
                                    break;
                            }
                        }

                    } else {
                        Toast.makeText(context, "无网络，请检查", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(context, "没有最新的游戏包", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.today:
                showTodayTab();
                break;
            case R.id.tomorrow:
                showTomorrowTab();
                break;
            case R.id.total:
                showTotalTab();
                break;
            case R.id.today_copy:
                showTodayTab();
                break;
            case R.id.tomorrow_copy:
                // Choosing tomorrow or total from the floating bar also hides that bar; today
                // leaves it as it is.
                floatTopLayout.setVisibility(View.GONE);
                showTomorrowTab();
                break;
            case R.id.total_copy:
                floatTopLayout.setVisibility(View.GONE);
                showTotalTab();
                break;
        }
    }

    /**
     * 初始化
     *
     * @param savedInstanceState 活动的状态信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_fragment);
        // context2 and intent are set before initViews, which reads the extras and whose download
        // listener uses context2.
        context2 = this;
        intent = getIntent();
        flag = intent.getStringExtra("flag");

        // 初始化该activity下的组件，填充内容
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initViews so it does not outlive the activity.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the button on every return, since the game may have been installed, removed
        // or downloaded meanwhile. For an installed game a "version_code" extra above the
        // installed version gives state 6, e.g. 12 against 10, and an equal or lower one gives
        // state 1. A stored row in status 2 instead shows its saved progress in state 5, and other
        // statuses of a stored row leave the button unchanged.
        if (!isEmptyString(packageName)) {
            if (FileUtils2.isAppInstalled(packageName, this)) {
                if (appBean != null) {
                    if (appBean.getStatus() == 2) {
                        downloadButton.setStatus(4);
                        downloadButton.setProgress(appBean.getProgress());
                        downloadButton.setStatus(5);
                    } else if (appBean.getStatus() == 3) {
                        if (intent.getIntExtra("version_code", 0) > FileUtils2.getVersionCode(this,
                                packageName)) {
                            downloadButton.setStatus(6);
                        } else {
                            // 游戏已经安装且是最新版本
                            downloadButton.setStatus(1);
                        }
                    }
                } else {
                    if (intent.getIntExtra("version_code", 0) > FileUtils2.getVersionCode(this,
                            packageName)) {
                        downloadButton.setStatus(6);
                    } else {
                        // 游戏已经安装且是最新版本
                        downloadButton.setStatus(1);
                    }
                }
                // 游戏没有安装
            } else {
                // 从数据库查询是不是有本条数据
                appBean = appBeanDao.select("packageName=?",
                        new String[]{packageName});
                // The row has just been reloaded; here status 3 is shown without checking that its
                // file exists, and status 0 leaves the button as it was.
                if (appBean != null) {
                    // 当前手机上没有安装该游戏，但是本地已下载
                    if (appBean.getStatus() == 3) {
                        downloadButton.setStatus(appBean.getStatus());
                        // 游戏暂停中或正在下载
                    } else if (appBean.getStatus() == 2
                            || appBean.getStatus() == 5
                            || appBean.getStatus() == 4) {
                        downloadButton.setStatus(4);
                        downloadButton.setProgress(appBean.getProgress());
                        downloadButton.setStatus(5);
                    } else if (appBean.getStatus() == 1) {
                        downloadButton.setStatus(4);
                        downloadButton.setProgress(appBean.getProgress());
                    }
                } else {
                    downloadButton.setStatus(2);
                    downloadButton.setText("下载 （"
                            + intent.getStringExtra("game_size")
                            + " )");
                }
            }

        }

    }

    /**
     * 获取浮动布局到顶部得距离，以此为可滚动的分界线
     *
     * @param hasFocus 是否获得焦点
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Recomputed on each focus gain while online, once layout has given floatLayout
                // its position: top minus height, e.g. 600 − 80 = 520.
                topThreshold = floatLayout.getTop()
                        - floatLayout.getHeight();
            }
        }
    }
}
