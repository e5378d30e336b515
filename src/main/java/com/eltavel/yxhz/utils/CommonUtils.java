/*
 * App-wide helpers for path building and size text, for reads of this package's manifest data, for
 * checking and starting other installed packages, for an APK install intent and for a tap
 * debounce. Each package manager lookup falls back to "", 0 or false when the package is not
 * found; the debounce keeps one static timestamp shared by every caller.
 */
package com.eltavel.yxhz.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.text.DecimalFormat;

public class CommonUtils {
    /**
     * Taps closer together than this count as one.
     */
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Time of the last tap that was let through; it starts at 0, so the first tap is accepted.
     */
    private static long lastClickTime;

    /**
     * base/name1/name2/...
     */
    public static File buildPath(File base, String... names) {
        // Each name is one path segment appended in order, so buildPath(dir, "a", "b") gives
        // dir/a/b; with no names, base itself comes back.
        File file = base;
        for (String name : names) {
            file = new File(file, name);
        }
        return file;
    }

    /**
     * A size in bytes for display, e.g. 1536 -> "1.50K", 3145728 -> "3.00M".
     */
    public static String formatFileS(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the count is printed whole, with no decimals, e.g. 512 -> "512B"; each later
        // branch divides by the unit it names, so 1073741824 -> "1.00G".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024d * 1024)) + "M";
        }
        return df.format(size / (1024d * 1024 * 1024)) + "G";
    }

    /**
     * The platform id of this app, the application meta-data APPID of the manifest; "" without
     * it.
     */
    public static String getAppID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // A missing meta-data bundle and a missing key both give "", and String.valueOf turns
            // a numeric manifest value into its text.
            Object id = meta == null ? null : meta.get("APPID");
            return id == null ? "" : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Opens the system installer for the APK at path; false when the file is gone.
     */
    public static boolean installApk(Context context, String path) {
        if (!isFileExists(path)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Lets a non-activity context start the installer, since such a context cannot start an
        // activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * Starts the installed app of packageName; false when it is not installed.
     */
    public static boolean launchApk(Context context, String packageName) {
        // Null when the package is absent or has no launcher activity, so both cases return false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * True when this tap follows the last accepted one within CLICK_INTERVAL, i.e. is to be
     * ignored.
     */
    public static boolean isFirstClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        // Only accepted taps move the timestamp, so a run of quick taps is timed from the first
        // accepted one, not from the latest.
        lastClickTime = now;
        return false;
    }

    public static String md5(String s) {
        return MD5.md5(s);
    }
}
