/*
 * Wraps android.util.Log so that each call is forwarded only while the static isDebug flag is
 * true; notDebug sets the flag to false and isDebug reports it. The one-argument methods log under
 * the fixed TAg field, and the two-argument ones log under the caller's tag.
 */
package com.eltavel.yxhz.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    /**
     * 打印日志的tag
     */
    private static String TAg = "aaa";
    /**
     * 是否打印日志
     */
    private static boolean isDebug;

    public static void notDebug(){
        isDebug = false;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * Every log method reads the flag at call time, so a later notDebug call silences all of them
     * at once.
     */
    public static void v(String msg) {
        if (isDebug)
            Log.v(TAg, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAg, msg);
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAg, msg);
    }

    public static void w(String msg) {
        if (isDebug)
            Log.w(TAg, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAg, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

}
