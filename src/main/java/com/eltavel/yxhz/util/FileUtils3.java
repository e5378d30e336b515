package com.eltavel.yxhz.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils3 {

    /**
     * The app's cache folder on external storage, Android/data/(package)/cache, made if missing.
     * Worked out from the storage root, not from context.getExternalCacheDir(), which
     * MyApplication routes here.
     */
    public static File getExternalCacheDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/cache");
        if (!dir.exists()) {
            // The directory is returned even if mkdirs fails, for example without storage access.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The whole content of a file.
     */
    public static byte[] readFileBytes(String path) throws java.io.IOException {
        java.io.RandomAccessFile file = new java.io.RandomAccessFile(path, "r");
        // The length is cast to int, so a file of 2 GB or more does not fit in one array.
        byte[] bytes = new byte[(int) file.length()];
        file.readFully(bytes);
        file.close();
        return bytes;
    }
}
