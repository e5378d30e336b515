/*
 * Shows a splash advertisement with a countdown that ends by opening MainActivity. onCreate wires
 * the views and starts the timer, then requests the advertisement; a reply with code 1 stores a
 * GameInfo and loads its image, which is resized to the screen width. Tapping the image opens
 * GameDetailActivity for that game, tapping the container skips straight to MainActivity, and back
 * just closes. Each of these exits first removes the pending timer messages so the handler cannot
 * launch MainActivity afterwards. When BaseActivity finds no network, onNoNetwork swaps in a retry
 * panel that restarts this screen.
 */
package com.eltavel.yxhz.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameInfo;
import com.eltavel.yxhz.module.game.GameDetailActivity;
import com.eltavel.yxhz.module.main.MainActivity;
import com.eltavel.yxhz.net.ApiClient;
import com.eltavel.yxhz.util.NetworkUtils;
import com.eltavel.yxhz.utils.ResultParser;
import com.eltavel.yxhz.utils.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告页
 */
public class AdverActivity extends BaseActivity {

    private ImageView adImage;
    private TextView timeText;
    private LinearLayout container;

    /**
     * Null until a reply with code 1 arrives; the image click does nothing while it is null.
     */
    private GameInfo gameInfo;

    /**
     * Seconds left on screen; the handler shows each value before decrementing it, down to 0.
     */
    private int countdown = 3;
    /**
     * Message 1 is a countdown tick and message 2 the hand-off to MainActivity. Starting from 3,
     * ticks one second apart show 3s, 2s, 1s, then 0s, and a second later message 2 fires, about
     * five seconds after initViews posts the first tick.
     */
    Handler timerHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (countdown != 0) {
                        timeText.setText(countdown-- + "s");
                        timerHandler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        timeText.setText("0s");
                        timerHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;
                case 2:
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 加载广告图
     *
     * @param imageUrl
     */
    private void loadAdImage(String imageUrl) {
        // The listener is used only to resize the view once a bitmap arrives; start, failure and
        // cancel leave the view as it is.
        ImageLoader.getInstance().displayImage(imageUrl, adImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;//宽

                    //计算比例图片的宽高
                    float t = width / (float) (bitmap.getWidth());
                    float h = t * bitmap.getHeight();//计算高

                    // 设置图片的宽高
                    ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
                    layoutParams.width = width;
                    // The cast drops any fraction of the height.
                    layoutParams.height = (int) h;
                    adImage.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.iv_adver);
        adImage.setOnClickListener(adClickListener);
        timeText = (TextView) findViewById(R.id.tv_run_time);
        container = (LinearLayout) findViewById(R.id.li_layout);

        // The first tick is posted here, before the advertisement request, so the countdown runs
        // whether or not an image ever loads.
        timerHandler.sendEmptyMessageDelayed(1, 1000);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                // Removing both messages stops the handler from starting MainActivity a second
                // time after this one.
                timerHandler.removeMessages(1);
                timerHandler.removeMessages(2);
                finish();
            }
        });
    }

    /**
     * Forwards the stored game's fields, plus flag set to true, to GameDetailActivity, then
     * cancels the countdown and closes with the push-left transition.
     */
    View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gameInfo != null) {
                Intent intent = new Intent(AdverActivity.this, GameDetailActivity.class);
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
                timerHandler.removeMessages(1);
                timerHandler.removeMessages(2);
                finishWithAnimation();
            }

        }
    };

    @Override
    public void onResponse(JSONObject object, int flag) {
        // The super call keeps BaseActivity forwarding the reply to onNetResponse.
        super.onResponse(object, flag);
        switch (flag) {
            case 1:
                try {
                    // Only code 1 fills gameInfo; other codes and JSON errors leave the ad image
                    // empty while the countdown still runs.
                    if (object.getInt("code") == 1) {
                        gameInfo = (GameInfo) ResultParser.getInstant().parseObject(object, GameInfo.class);
                        String imageUrl = gameInfo.getImage_url();
                        container.setClickable(true);
                        // With no image_url in the reply, the URL saved under adUrl in SPUtils is
                        // used, or an empty string if none is saved.
                        if (imageUrl == null) {
                            String adUrl = (String) SPUtils.get("adUrl", "");
                            loadAdImage(adUrl);
                        } else {
                            loadAdImage(imageUrl);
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
        // Called from BaseActivity.onResume when offline: the ad container is hidden and the retry
        // panel shown in its place.
        container.setVisibility(View.GONE);
        final LinearLayout noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_container);
        noNetworkLayout.setVisibility(View.VISIBLE);
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    noNetworkLayout.setVisibility(View.GONE);
                    // Once the network is back, a fresh AdverActivity replaces this one, so the
                    // countdown and the request start over.
                    startActivity(new Intent(context, AdverActivity.class));
                    finish();
                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Unlike the other exits, back opens no screen: it only cancels the countdown and closes,
        // without calling the superclass.
        timerHandler.removeMessages(1);
        timerHandler.removeMessages(2);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adver);

        // initViews must run before the request so that container is set when the reply reaches
        // onResponse.
        initViews();

        // get ad image
        ApiClient.getInstance().getAdvertisement(this, this);
    }

}
