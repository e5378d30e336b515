/*
 * Holds shared SDK keys and login and device values as static fields that any code can read and
 * change. isLogin(Context) reports the login flag and, when it is false, also opens the login
 * screen.
 */
package com.eltavel.yxhz.base;

import android.content.Context;
import android.content.Intent;

import com.eltavel.yxhz.module.login.LoginActivity;

/**
 * 与SDK对接的业务逻辑常量
 */
public class Constant {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String BUGLY_ID = "YOUR_BUGLY_ID";

    //是否登录
    public static boolean isLogin = false;
    //设备码
    public static String imei;
    //用户id
    public static String uuid;
    //渠道id
    public static String channelId = "default";
    //代理id
    public static String agentid;
    public static String gameid = "";
    //应用id
    public static String appid;

    /**
     * 判断是否登录，未登录时跳转登录页面
     */
    public static boolean isLogin(Context context) {

        // A false result has already started LoginActivity, so callers only need to stop their own
        // work.
        if (!isLogin) {
            toLogin(context);
        }

        return isLogin;
    }

    /**
     * 跳转登录页面
     */
    public static void toLogin(Context context) {
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
