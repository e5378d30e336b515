/*
 * Stores values in the private "share_data" SharedPreferences file. In the first style, putString,
 * putFloat, putInt and putBoolean write into a shared static editor that ensureEditor opens
 * lazily, and nothing is saved until commit() applies the edits and resets sp and editor. In the
 * second style, put, get, remove and clear each open the file and apply one change at once. Values
 * that are not String, Integer, Boolean, Float or Long are Java-serialized and stored as Base64
 * text, and get chooses the read type from its default argument.
 */
package com.eltavel.yxhz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import com.eltavel.yxhz.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharePreference操作工具类
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";
    /**
     * Captured at class load, so MyApplication.getAppContext() must be non-null before SPUtils is first
     * touched.
     */
    private static Context context = MyApplication.getAppContext();
    /**
     * These hold the pending batch between put* calls and commit(), and both are null when no
     * batch is open.
     */
    public static SharedPreferences sp = null;
    public static Editor editor = null;

    private SPUtils() {
    }

    /*
     * 序列化对象
     */
    private static String Object2String(Object o) {
        // The object must be Serializable; otherwise writeObject throws an IOException and null is
        // returned.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(o);
            String serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
            return serStr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * 反序列化对象
     */
    private static Object String2Object(String s) {
        // A null s (a key never saved) yields null, so get() with a non-primitive default on a
        // missing key returns null.
        if (s == null) {
            return null;
        }
        // Decoding happens before the try, so only stream and class errors are turned into null.
        byte[] mobileBytes = Base64.decode(s.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    byteArrayInputStream);
            Object o = objectInputStream.readObject();
            objectInputStream.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void putString(String key, String value) {
        ensureEditor();
        editor.putString(key, value);
    }

    public static void putFloat(String key, float f) {
        ensureEditor();
        editor.putFloat(key, f);
    }

    public static void putInt(String key, int i) {
        ensureEditor();
        editor.putInt(key, i);
    }

    public static void putBoolean(String key, boolean i) {
        ensureEditor();
        editor.putBoolean(key, i);
    }

    /**
     * Uses apply when it is available. Resetting both fields makes the next put* call start a new
     * editor.
     */
    public static void commit() {
        if (editor != null) {
            SharedPreferencesCompat.apply(editor);
        }
        sp = null;
        editor = null;
    }

    /**
     * sp and editor are always created together, so checking sp alone is enough.
     */
    private static void ensureEditor() {
        if (sp == null) {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    /**
     * 保存数据到缓存中
     */
    public static void put(String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        // The checks run in order, and any other type, including null, falls to the
        // serialized-string branch.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, Object2String(object));
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public static Object get(String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // The runtime type of the default decides which typed getter runs, and a stored value of a
        // different type makes SharedPreferences throw ClassCastException. Example: get("count",
        // 0) uses getInt, while get("count", 0L) uses getLong.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Any other default, including null, is treated as a request for a serialized object, and
        // the default itself is never returned on this path.
        return String2Object(sp.getString(key, null));
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class loads; a null result leaves commit as the only
         * option.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * apply writes to disk asynchronously. If the method is missing or the reflective call
         * throws, the synchronous commit is used instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
