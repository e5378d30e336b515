/*
 * Measures and empties the app's internal and external cache folders. getTotalCache adds both
 * trees through the recursive sizeOf, and cleanCache walks both through deleteContents, which
 * leaves the two top folders in place.
 */
package com.eltavel.yxhz.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class ClearCacheUtil {

    /**
     * Total cache size in megabytes, e.g. "1.25M".
     */
    public static String getTotalCache(Context context) {
        // A null or missing folder counts as 0, so a device without external storage still gets a
        // total; for example, 1310720 bytes gives "1.25M".
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return String.format(Locale.getDefault(), "%.2fM", size / 1024f / 1024f);
    }

    public static void cleanCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Children are deleted first so that each folder is already empty when delete is called on
        // it; a plain file lists as null, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
