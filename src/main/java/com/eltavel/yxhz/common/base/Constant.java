/*
 * Static app-wide state: the current channel, the login flag, game and user identifiers, and
 * third-party SDK keys. Any code can read or overwrite these fields.
 */
package com.eltavel.yxhz.common.base;

import android.content.Context;
import android.text.TextUtils;

import com.eltavel.yxhz.utils.JumpUtil;
import com.eltavel.yxhz.utils.UserManager;

public class Constant {
    public static String channelId = "default";//渠道
    public static boolean isLogin;

    public static String gameid = "";//当前游戏
    public static String appid;//当前游戏id
    public static String uuid;//用户id
    public static String agentid;//代理id
    public static String imei;//imei码

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    public static boolean isNoBindMobile() {
        // TextUtils.isEmpty treats a null mobile and an empty one alike, so both count as not
        // bound.
        return TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile());
    }

    /**
     * Starts the login screen as a side effect when not logged in, and returns the flag so callers
     * can stop early.
     */
    public static boolean isLogin(Context context) {
        if (!isLogin)
            JumpUtil.toLogin(context);
        return isLogin;
    }
}
