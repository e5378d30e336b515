/*
 * Caches Serializable objects as files in a directory under the app's cache dir, which is built at
 * class load and created if missing. Each file is named by CommonUtils.md5 of a key, given
 * explicitly or taken from the object's simple class name, so read, the keyed write and
 * clearBeanObj reach the same file for the same key. Writes go through handleWrite under a shared
 * lock. Reads take no lock and return null on a missing file or any failure.
 */
package com.eltavel.yxhz.utils;

import com.eltavel.yxhz.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BeanUtils {
    static File rootPath;

    static {
        rootPath = MyApplication.getInstance().getCacheDir();
        rootPath = CommonUtils.buildPath(rootPath, "tyy", "bean");
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }
    }

    /**
     * Lock for handleWrite; because it is public, other code can synchronize on it too.
     */
    public final static Object object;

    static {
        object = new Object();
    }

    public static void write(Serializable object) {
        // The key is the simple class name, so read with that same string finds the object, and
        // two classes with the same simple name share one file.
        handleWrite(CommonUtils.md5(object.getClass().getSimpleName()), object);
    }

    public static Serializable read(String key) {
        return (Serializable) handRead(rootPath.getAbsolutePath() + "/" + CommonUtils.md5(key));
    }

    public static void write(String key, Serializable serializable) {
        // The file is named by the key's hash, as read and clearBeanObj look it up.
        handleWrite(CommonUtils.md5(key), serializable);
    }

    public static void clearBeanObj(String key) {
        File file = new File(rootPath.getAbsolutePath() + "/" + CommonUtils.md5(key));
        if (file.exists())
            file.delete();
    }

    public static void clearAll() {
        File file = new File(rootPath.getAbsolutePath());
        if (file.exists()) {
            // a directory can only be deleted when empty, so remove the cached files
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, and then nothing is deleted; the directory
            // itself is kept for later writes.
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
        }
    }

    private static Object handRead(String key) {

        // The argument here is a full path, unlike the bare file name handleWrite takes.
        if (new File(key).exists()) {
            try (FileInputStream in = new FileInputStream(key);
                 ObjectInputStream oi = new ObjectInputStream(in)) {
                return oi.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static boolean handleWrite(String key, Serializable object) {
        boolean isSuccess = false;
        synchronized (BeanUtils.object) {
            try {
                File outFile = new File(rootPath, key);
                // An existing file is truncated and overwritten by the stream below.
                if (!outFile.exists()) {
                    outFile.createNewFile();
                }
                try (FileOutputStream fos = new FileOutputStream(outFile);
                     ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                    oos.writeObject(object);
                }
                // Reached only if writing and closing raised no IOException; the public write
                // methods discard this result.
                isSuccess = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
