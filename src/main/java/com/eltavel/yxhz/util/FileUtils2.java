/*
 * Static helpers for the older screens: common request fields, a blocking HTTP download, date
 * formatting, app checks and launching, the channel, and file existence.
 */
package com.eltavel.yxhz.util;

import android.content.Context;

import com.eltavel.yxhz.common.base.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the old screens: request parameters and file downloads.
 */
public class FileUtils2 {

    /**
     * The parameters every old request carries: app, channel and device.
     */
    public static Map<String, String> getCommonParams(Context context) {
        // Each call builds a new map from the current Constant values plus this app's package
        // name, so callers can add their own keys to it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", Constant.appid);
        params.put("agent", Constant.channelId);
        params.put("imeil", Constant.imei);
        params.put("package_name", context.getPackageName());
        return params;
    }

    /**
     * Downloads url into dir/fileName; answers "下载成功" or what went wrong.
     */
    public static String downloadFile(String url, String fileName, String dir) {
        try {
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, including a redirect, answers the failure text without
            // reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "下载失败";
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(new File(folder, fileName));
            byte[] buffer = new byte[8192];
            int n;
            // Copies the body in chunks of up to 8192 bytes until read() returns -1 at the end of
            // the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return "下载成功";
        } catch (Exception e) {
            return "下载失败";
        }
    }

    /**
     * Epoch seconds as yyyy-MM-dd.
     */
    public static String formatDate(String seconds) {
        // Formats in the device's default time zone; for example, "86400" becomes 1970-01-02 under
        // UTC. Text that is not a number throws NumberFormatException.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(seconds) * 1000L));
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        try {
            // getPackageInfo throws when the package is not installed, and that turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void launchApp(Context context, String packageName) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The launch intent is null for a package with no launcher activity or one that is not
        // installed; in that case nothing starts.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * The channel (agent) the app was built for.
     */
    public static String getChannel(Context context) {
        // The context is not used; the value comes from Constant.
        return Constant.channelId;
    }

    public static boolean fileExists(String path) {
        // A null path answers false instead of throwing.
        return path != null && new File(path).exists();
    }
}
