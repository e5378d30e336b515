/*
 * Keeps the user id, user name, session cookie, search history and a first-launch flag in one
 * private SharedPreferences file, reached through a lazily created shared instance. init must run
 * before any other method, because each one reads the preferences field, which stays null until
 * then. Every write uses commit, so it completes before the method returns.
 */
package com.eltavel.yxhz.base;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalConfig {
    public static final String PWD = "pwd";
    public static final String USERNAME = "username";
    public static final String UID = "uid";
    public static final String NAME = "__byh";
    public static final String COOKIE = "cookie";
    public static final String EMPTY = "";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String IS_FIRST = "isFirst";
    public static final int NOR = -1;
    SharedPreferences preferences;
    /**
     * Created on the first getInstance call; the null check is unsynchronized.
     */
    static LocalConfig instance;

    public static LocalConfig getInstance() {
        if (instance == null)
            instance = new LocalConfig();
        return instance;
    }

    /**
     * Only the first call opens the file; later calls keep it, whatever Context they pass.
     */
    public void init(Context context) {
        if (preferences == null)
            preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirst(){
        // Missing key means true, so a fresh install reports a first launch until firstIn runs.
        return preferences.getBoolean(IS_FIRST,true);
    }

    public void firstIn(){
        preferences.edit().putBoolean(IS_FIRST,false).commit();
    }

    public void saveUID(int uid) {
        preferences.edit().putInt(UID, uid).commit();
    }

    public int getUID() {
        // NOR, -1, when no id was saved.
        return preferences.getInt(UID, NOR);
    }

    /** Keeps the user name only; the password is not stored (a session goes on by its cookie). */
    public void saveAccount(String username, String pwd) {
        preferences.edit().putString(USERNAME, username).remove(PWD).commit();
    }

    public String[] getAccount() {
        // Index 0 is the user name, index 1 the password entry, each EMPTY when absent.
        return new String[]{preferences.getString(USERNAME, EMPTY), preferences.getString(PWD, EMPTY)};
    }

    public void saveCookie(String cookie) {
        preferences.edit().putString(COOKIE, cookie).commit();
    }

    public String getCookie() {
        return preferences.getString(COOKIE, EMPTY);
    }

    public void saveSearchHistory(String history) {
        preferences.edit().putString(SEARCH_HISTORY, history).commit();
    }

    public String getSearchHistory() {
        return preferences.getString(SEARCH_HISTORY, EMPTY);
    }

    public void clearHistory() {
        // Writes EMPTY instead of removing the key; getSearchHistory returns "" either way.
        preferences.edit().putString(SEARCH_HISTORY, EMPTY).commit();
    }
}
