/*
 * Shows a bottom share sheet that sends a web link to WeChat, WeChat Moments, QQ or QZone through
 * the UMeng share SDK. initView reads the launch type and builds one UMWeb link, for either an
 * invite or a game. It also sets up a listener that reports success to MainPresenter and shows
 * errors or cancellation as toasts. Each row tap builds a fresh ShareAction with that link and
 * listener for the chosen platform, and shareGame and shareBox start the sheet with the matching
 * extras.
 */
package com.eltavel.yxhz.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.OnClick;

import com.eltavel.yxhz.R;
import com.eltavel.yxhz.bean.GameDetailBean;
import com.eltavel.yxhz.common.base.BaseActivity;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.presenter.MainPresenter;
import com.eltavel.yxhz.utils.LogUtils;
import com.eltavel.yxhz.utils.UserManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 *  分享邀请好友
 */

public class ShareActivity extends BaseActivity {
    /**
     * Intent extra keys and the two launch types; TYPE_INVITE is the default when no type is
     * passed.
     */
    public static final String TYPE = "type";
    public static final String GAME_INFO = "game_info";
    public static final int TYPE_INVITE = 101;
    public static final int TYPE_GAME = 102;
    private int type;
    MainPresenter presenter;
    private UMShareListener shareListener;

    /**
     * Built once in initView and reused by every share attempt.
     */
    private UMWeb webMedia;
    private ShareAction share;

    @Override
    protected void initView() {
        presenter = new MainPresenter(this);
        Window window = getWindow();
        // Anchors the window at the bottom at full width and lets a touch outside close it.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowManager = window.getAttributes();
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowManager);
        setFinishOnTouchOutside(true);

        type = getIntent().getIntExtra(TYPE, TYPE_INVITE);
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Every successful share, whatever the platform, notifies the presenter.
                presenter.share();
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE ||
                        share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Only non-empty error messages reach the user, but every error is logged.
                String error = throwable.getMessage();
                if (!TextUtils.isEmpty(error)) {
                    showMsg(error);
                }
                LogUtils.e(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showMsg("分享已取消");
            }
        };

        if (type == TYPE_INVITE) {
            // The invite link is formatted from a string resource with the current user's name
            // from UserManager and the channel id.
            String url = getString(R.string.param_share_url_invite, UserManager.getInstance().getUserInfo().getUsername(), Constant.channelId);
            UMImage image = new UMImage(this, R.drawable.icon_logo);
            webMedia = new UMWeb(url);
            webMedia.setTitle("精品BT手游平台！邀你抢红包！");//标题
            webMedia.setThumb(image);  //缩略图
            webMedia.setDescription("手游福利，上线就送VIP，海量礼包，无限元宝，超值返利！千余款手游任你选！");//描述
        } else if (type == TYPE_GAME) {
            // The game link uses the id of the GameDetailBean passed under GAME_INFO, and its
            // title quotes the game's name.
            GameDetailBean gameDetailBean = (GameDetailBean) getIntent().getSerializableExtra(GAME_INFO);
            String url = getString(R.string.param_share_url_game, gameDetailBean.getId(), Constant.channelId);
            UMImage image = new UMImage(this, R.drawable.icon_logo);
            webMedia = new UMWeb(url);
            webMedia.setTitle("我在玩《" + gameDetailBean.getGamename() + "》，超多福利，点击就送！");//标题
            webMedia.setThumb(image);  //缩略图
            webMedia.setDescription("玩BT，来B游！游戏多，福利多！赶紧加入>>");//描述
        }
    }

    @Override
    protected int initLayoutID() {
        return R.layout.activity_share;
    }

    @OnClick({R.id.itemWX, R.id.itemWXC, R.id.itemQQ, R.id.itemQZone, R.id.itemCancel})
    public void itemClick(View view) {
        // A new ShareAction is built on each tap; the cancel row builds one too but only backs
        // out.
        share = new ShareAction(this).withMedia(webMedia)
                .setCallback(shareListener);
        switch (view.getId()) {
            case R.id.itemWX:
                share.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case R.id.itemWXC:
                share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case R.id.itemQQ:
                share.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case R.id.itemQZone:
                share.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case R.id.itemCancel:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI, which needs them to finish shares that go through
        // another app and to call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMsg(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(int code, String error) {

    }


    /**
     * Starts the sheet for sharing a game; the bean travels as a Serializable extra so that
     * initView can read it back for TYPE_GAME.
     */
    public static void shareGame(Context context, GameDetailBean gameInfo) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(TYPE, TYPE_GAME);
        intent.putExtra(GAME_INFO, gameInfo);
        context.startActivity(intent);
    }

    /**
     * Starts the sheet for the invite link, with no game extra.
     */
    public static void shareBox(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(TYPE, TYPE_INVITE);
        context.startActivity(intent);
    }
}
