package com.velmevia.tools.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the downloads in the app's external cache (internal cache when there is no external
 * storage); each is made when asked for.
 */
public class FileUtils {

    public static File getExternalCacheStorageForApk(Context context) {
        return cacheDir(context, "apk");
    }

    public static File getExternalCacheStorageForIcon(Context context) {
        return cacheDir(context, "icon");
    }

    private static File cacheDir(Context context, String name) {
        // The external cache is null when external storage is not available.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        // mkdirs also returns false when the folder already exists, so its result is not used.
        dir.mkdirs();
        return dir;
    }
}
