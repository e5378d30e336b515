/*
 * Keeps the app's small persisted settings in one private SharedPreferences file: a first-launch
 * flag, a user id, the user name, cookie values and one search-history string. One lazily created
 * instance is shared. init must run with a Context before any other method, since each reads the
 * preferences field directly. Every write uses commit, so it finishes before the call returns.
 */
package com.eltavel.yxhz.common.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public class LocalConfig {
    static LocalConfig instance;

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static LocalConfig getInstance() {
        if (instance == null) {
            instance = new LocalConfig();
        }
        return instance;
    }

    SharedPreferences preferences;
    public static final String NAME = "__byh";
    public static final String IS_FIRST = "isFirst";
    public static final String UID = "uid";
    public static final String COOKIER = "cookier";
    public static final String COOKIE = "cookie";
    public static final String USERNAME = "username";
    public static final String PWD = "pwd";
    public static final String EMPTY = "";
    public static final String SEARCH_HISTORY = "search_history";
    /**
     * Default returned by getUID when no id has been saved.
     */
    public static final int NOR = -1;

    public void init(Context context) {
        // The null check makes repeat calls harmless, so the first Context given decides the
        // preferences object.
        if (preferences == null)
            preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirst() {
        // Defaults to true, so it stays true until firstIn is called.
        return preferences.getBoolean(IS_FIRST, true);
    }

    public void firstIn() {
        preferences.edit().putBoolean(IS_FIRST, false).commit();
    }

    public void saveUID(int uid) {
        preferences.edit().putInt(UID, uid).commit();
    }

    public int getUID() {
        return preferences.getInt(UID, NOR);
    }

    /** Keeps the user name only; the password is not stored (a session goes on by its cookie). */
    public void saveAccount(String username, String password) {
        preferences.edit().putString(USERNAME, username).remove(PWD).commit();
    }

    public String[] getAccount() {
        // Element 0 is the user name and element 1 the PWD entry, and each falls back to an empty
        // string when absent.
        return new String[]{preferences.getString(USERNAME, EMPTY), preferences.getString(PWD, EMPTY)};
    }

    public void saveCookie(String cookie) {
        preferences.edit().putString(COOKIE, cookie).commit();
    }

    public String getCookie() {
        return preferences.getString(COOKIE, EMPTY);
    }

    public void saveCookieR(HashSet<String> set) {
        preferences.edit().putStringSet(COOKIER, set).commit();
    }

    public HashSet<String> getCookieR() {
        return (HashSet<String>) preferences.getStringSet(COOKIER, new HashSet<>());
    }

    public void saveSearchHistory(String word) {
        // Overwrites the whole stored string, so the history is one value rather than a list.
        preferences.edit().putString(SEARCH_HISTORY, word).commit();
    }

    public String getSearchHistory() {
        return preferences.getString(SEARCH_HISTORY, EMPTY);
    }

    public void clearHistory() {
        // Stores an empty string rather than removing the key, so getSearchHistory returns the
        // same empty string either way.
        preferences.edit().putString(SEARCH_HISTORY, EMPTY).commit();
    }
}
