/*
 * Creates the games table in game.db and defines the column names that AppBeanDao uses for every
 * query and ContentValues key. The table is built once, when the database file is first opened.
 */
package com.velmevia.tools.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	public final static String TABLE_NAME="games";
	public final static String DATABASE_NAME="game.db";
	public static final String URL = "url";
	public static final String SIZE = "size";
	public static final String ICON = "icon";
	public static final String NAME = "name";
	public static final String STATUS = "status";
	public static final String PACKAGE_NAME = "packagename";
	public static final String PROGRESS="progress";
	public static final String APK_PATH = "apkpath";
	public static final String ID = "id";
	public static final String CURRENTSIZE="currentsize";
	public static final String GAMEID="gameid";
	public static final String ISINSTALL="isinstall";
	
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file; a higher value makes
	 * existing installs run onUpgrade instead of onCreate.
	 */
	public final static int VERSION=1;

	public MySQLiteOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite treats the varchar lengths as type names only and does not enforce them, and id
		// is filled in automatically on each insert.
		String sql="CREATE TABLE "+TABLE_NAME+"("+
	    ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
		URL+" varchar(200),"+
		SIZE+" varchar(10),"+
		ICON+" varchar(200),"+
		GAMEID+" varchar(200),"+
		APK_PATH+" varchar(200),"+
		NAME+" varchar(20),"+
		PACKAGE_NAME+" varchar(20),"+
		STATUS+" varchar(2),"+
		PROGRESS+" INTEGER,"+
		CURRENTSIZE+" INTEGER,"+
		ISINSTALL+" INTEGER"+
		");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
