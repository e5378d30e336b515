/*
 * Maps AppInfo objects to rows of one SQLite table and back. values() turns every field except the
 * id into columns, read() rebuilds an AppInfo from a cursor row, and query() runs a filtered
 * select with the highest id first. insert writes the generated row id back into the object, and
 * update and delete later find the row by that id. updateStatus matches by URL instead, so it
 * changes every row with that URL.
 */
package com.solvonex.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvonex.download.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored download records, one row per task, so tasks and their progress survive a restart.
 */
public class DownloadDao extends SQLiteOpenHelper {

    /**
     * Shared by the create statement and every query, insert, update and delete.
     */
    private static final String TABLE = "download";

    public DownloadDao(Context context) {
        // File name and schema version 1 for SQLiteOpenHelper; onCreate runs only when the
        // database does not exist yet.
        super(context, "solvonex_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names must match the keys used in values() and read(); _id is left out of
        // values() so SQLite assigns it on insert.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT,"
                + " name TEXT, package_name TEXT, game_id TEXT, icon TEXT, game_icon TEXT, path TEXT,"
                + " total INTEGER, current INTEGER, progress INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues values(AppInfo info) {
        ContentValues v = new ContentValues();
        v.put("url", info.getUrl());
        v.put("name", info.getName());
        v.put("package_name", info.getPackageName());
        v.put("game_id", info.getGameId());
        v.put("icon", info.getIcon());
        v.put("game_icon", info.getGameIcon());
        v.put("path", info.getPath());
        v.put("total", info.getTotal());
        v.put("current", info.getCurrent());
        v.put("progress", info.getProgress());
        v.put("status", info.getStatus());
        return v;
    }

    private static AppInfo read(Cursor c) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so it
        // never reads a wrong index.
        AppInfo info = new AppInfo(c.getString(c.getColumnIndexOrThrow("url")));
        info.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
        info.setName(c.getString(c.getColumnIndexOrThrow("name")));
        info.setPackageName(c.getString(c.getColumnIndexOrThrow("package_name")));
        info.setGameId(c.getString(c.getColumnIndexOrThrow("game_id")));
        info.setIcon(c.getString(c.getColumnIndexOrThrow("icon")));
        info.setGameIcon(c.getString(c.getColumnIndexOrThrow("game_icon")));
        info.setPath(c.getString(c.getColumnIndexOrThrow("path")));
        info.setTotal(c.getLong(c.getColumnIndexOrThrow("total")));
        info.setCurrent(c.getLong(c.getColumnIndexOrThrow("current")));
        info.setProgress(c.getInt(c.getColumnIndexOrThrow("progress")));
        info.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
        return info;
    }

    private List<AppInfo> query(String selection, String[] args) {
        List<AppInfo> list = new ArrayList<>();
        // A null projection selects every column, as read() needs. Ordering by _id DESC puts the
        // latest inserted row first, which queryByUrl relies on. The cursor is closed even if read
        // throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    /**
     * Stores a new record and gives info its row id.
     */
    public void insert(AppInfo info) {
        // SQLiteDatabase.insert returns -1 when the row cannot be stored, and that value then
        // becomes the id.
        info.setId(getWritableDatabase().insert(TABLE, null, values(info)));
    }

    /**
     * Writes every field of info to its row (found by id).
     */
    public void update(AppInfo info) {
        // An id of 0 (never stored) matches no row, so nothing changes.
        getWritableDatabase().update(TABLE, values(info), "_id=?", new String[]{String.valueOf(info.getId())});
    }

    public void updateStatus(String url, int status) {
        ContentValues v = new ContentValues();
        v.put("status", status);
        // Every row with this URL gets the status; their other columns keep their stored values.
        getWritableDatabase().update(TABLE, v, "url=?", new String[]{url});
    }

    public void delete(AppInfo info) {
        // Only the id is used to find the row; the other fields of info play no part.
        getWritableDatabase().delete(TABLE, "_id=?", new String[]{String.valueOf(info.getId())});
    }

    /**
     * All records, newest first.
     */
    public List<AppInfo> queryAll() {
        return query(null, null);
    }

    public List<AppInfo> queryByStatus(int status) {
        // The status is bound as text, and the INTEGER column's affinity makes it compare as a
        // number; e.g. 2 binds "2" and matches rows holding 2.
        return query("status=?", new String[]{String.valueOf(status)});
    }

    /**
     * The newest record of the URL, or null.
     */
    public AppInfo queryByUrl(String url) {
        List<AppInfo> list = query("url=?", new String[]{url});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<AppInfo> queryByPackageName(String packageName) {
        // Highest id first; an empty list when no row has this package name.
        return query("package_name=?", new String[]{packageName});
    }
}
