/*
 * File helpers for the app's external cache path where pictures go, an existence check, reading a
 * whole file into bytes and writing a bitmap as PNG. Both stream methods catch IOException, print
 * it and close their stream through IOCloseUtils in finally, so callers never see an exception.
 */
package com.eltavel.yxhz.utils;

import android.graphics.Bitmap;

import com.eltavel.yxhz.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The app's external cache folder, where saved pictures go.
     */
    public static String cacheDir() {
        return MyApplication.getAppContext().getExternalCacheDir().getPath();
    }

    public static boolean checkFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The whole content of the file at path; null when it cannot be read.
     */
    public static byte[] File2byte(String path) {
        File file = new File(path);
        // The buffer is sized once from the file length, and the loop keeps filling it because one
        // read may return fewer bytes than asked; an end of stream at -1 stops early and leaves
        // the remaining bytes at zero.
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                IOCloseUtils.close(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bitmap as PNG to dir/name, making dir if missing.
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name));
            // PNG is lossless, so the quality value 100 does not change the output; compress
            // writes straight into the stream opened on dir/name.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                IOCloseUtils.close(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
