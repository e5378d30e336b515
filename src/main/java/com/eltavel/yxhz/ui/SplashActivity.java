/*
 * Shows a full-screen splash, asks ApiClient for ad info in onCreate, and drives the rest through
 * timerHandler messages 1, 2 and 3. Two seconds in, message 1 either hands off to AdverActivity or
 * reveals the ad container and starts a per-second countdown (message 2) that ends in MainActivity
 * (message 3). The ad reply in onResponse stores gameInfo and loads the ad image. Tapping the ad
 * opens GameDetailActivity with that game, and tapping skip opens MainActivity; each first cancels
 * pending timer messages. The back key is swallowed throughout.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.utils.ResultParser;
import com.eltavel.yxhz.utils.SPUtils;
import com.eltavel.yxhz.net.ApiClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private ImageView splashImage;
    private ImageView adverImage;
    private TextView runTimeText;
    private LinearLayout skipLayout;
    private RelativeLayout adverContainer;
    private GameInfo gameInfo;

    /**
     * Countdown start in seconds: message 2 shows 3s, 2s, 1s and then 0s, and MainActivity opens
     * one second after 0s.
     */
    private int runTime = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消状态栏，全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The reply arrives later in onResponse; the timer is started separately in initViews, so
        // the splash moves on whether or not the reply has come.
        ApiClient.getInstance().requestSplashInfo(this, this);
        initViews();
    }

    private void initViews() {
        splashImage = (ImageView) findViewById(R.id.iv_splash);
        adverImage = (ImageView) findViewById(R.id.iv_adver);
        runTimeText = (TextView) findViewById(R.id.tv_run_time);
        skipLayout = (LinearLayout) findViewById(R.id.li_layout);
        adverContainer = (RelativeLayout) findViewById(R.id.adver_container);
        adverImage.setOnClickListener(this);
        skipLayout.setOnClickListener(this);
        // Message 1 fires two seconds after the views are bound, and it starts the whole timed
        // flow.
        timerHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Loads the image into adverImage and, once it arrives, resizes the view to screen width while
     * keeping the image's aspect ratio; failures and cancellations leave the view as laid out.
     */
    private void loadAdverImage(String url) {
        ImageLoader.getInstance().displayImage(url, adverImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String url, View view) {
            }

            @Override
            public void onLoadingFailed(String url, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    // Height is screen width over image width times image height. For example, a
                    // 540x300 image on a 1080-pixel screen gives 1080/540*300 = 600 pixels; the
                    // float cast keeps the ratio from being truncated by integer division.
                    float px = (float) screenWidth / loadedImage.getWidth() * loadedImage.getHeight();
                    ViewGroup.LayoutParams lp;
                    lp = adverImage.getLayoutParams();
                    lp.width = screenWidth;
                    lp.height = (int) px;
                    adverImage.setLayoutParams(lp);
                }
            }

            @Override
            public void onLoadingCancelled(String url, View view) {

            }
        });
    }

    @Override
    public void onResponse(JSONObject entity, int requestId) {
        super.onResponse(entity, requestId);
        switch (requestId) {
            case 1:
                LogUtils.d("devtag", entity.toString());
                try {
                    // Only code 1 is used. Other codes leave gameInfo null, so ad taps do nothing
                    // and skip's clickable state is unchanged.
                    if (entity.getInt("code") == 1) {
                        gameInfo = (GameInfo) ResultParser.getInstant().parseObject(entity, GameInfo.class);
                        String url = gameInfo.getImage_url();
                        skipLayout.setClickable(true);
                        // When the reply has no image URL, the value stored under adUrl is used
                        // instead, or an empty string if none was saved.
                        if (url == null) {
                            loadAdverImage((String) SPUtils.get("adUrl", ""));
                        } else {
                            loadAdverImage(url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    void onNoNetwork() {
        // Hides skip so the user cannot leave the splash. Each tap on the no-network panel checks
        // the connection again; if it is back, the tap starts a fresh SplashActivity, which sends
        // the ad request again, and finishes this one.
        skipLayout.setVisibility(View.GONE);
        final LinearLayout noNetworkContainer = (LinearLayout) findViewById(R.id.no_network_container);
        noNetworkContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    noNetworkContainer.setVisibility(View.GONE);
                    startActivity(new Intent(context, SplashActivity.class));
                    finish();
                } else {
                    noNetworkContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_adver:
                // gameInfo stays null until a code 1 reply, so earlier taps are ignored. Removing
                // messages 2 and 3 keeps the countdown from also opening MainActivity.
                if (gameInfo != null) {
                    Intent intent = new Intent(this, GameDetailActivity.class);
                    intent.putExtra("game_bg", gameInfo.getGame_bg());
                    intent.putExtra("game_id", gameInfo.getGame_id());
                    intent.putExtra("game_icon", gameInfo.getGame_icon());
                    intent.putExtra("game_type", gameInfo.getGame_type());
                    intent.putExtra("game_download", gameInfo.getGame_download());
                    intent.putExtra("game_size", gameInfo.getGame_size());
                    intent.putExtra("game_name", gameInfo.getGame_name());
                    intent.putExtra("version_code", gameInfo.getVersion_code());
                    intent.putExtra("package", gameInfo.getPackage_name());
                    intent.putExtra("flag", true);
                    startActivity(intent);
                    timerHandler.removeMessages(2);
                    timerHandler.removeMessages(3);
                    finishWithAnimation();
                }
                break;
            case R.id.li_layout:
                startActivity(new Intent(context, MainActivity.class));
                // Drop message 1 and, like the ad path, the pending ticks, so skipping does not start
                // another screen.
                timerHandler.removeMessages(1);
                timerHandler.removeMessages(2);
                timerHandler.removeMessages(3);
                finish();
                break;
        }
    }

    /**
     * 计时器------延时操作
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The messages form a chain: 1 posts 2, each 2 posts another 2 or a 3, and 3 opens
            // MainActivity. Removing pending messages elsewhere breaks the chain.
            switch (msg.what) {
                //显示广告页或者进入欢迎页
                case 1:
                    // An empty "fo" value means no ad, so go to AdverActivity. Otherwise swap
                    // the splash image for the ad container and start the countdown one second
                    // later.
                    CharSequence url = (CharSequence) SPUtils.get("fo", "");
                    if (TextUtils.isEmpty(url)) {
                        adverContainer.setVisibility(View.GONE);
                        startActivity(new Intent(SplashActivity.this, AdverActivity.class));
                        finishWithAnimation();
                    } else {
                        splashImage.setVisibility(View.GONE);
                        adverContainer.setVisibility(View.VISIBLE);
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 2:
                    if (runTime != 0) {
                        // The post-decrement shows the current value first, so runTime 3 displays
                        // 3s and leaves 2.
                        runTimeText.setText(runTime-- + "s");
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        runTimeText.setText("0s");
                        timerHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                case 3:
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the splash cannot be left that way; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
