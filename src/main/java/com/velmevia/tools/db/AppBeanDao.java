/*
 * Maps rows of the games table to and from AppBean, using the column-name constants from
 * MySQLiteOpenHelper. The where-clause methods leave row choice entirely to the caller, and the
 * single-value reads return 0, an empty string or null when nothing matches. The list reads build
 * AppBeans with the same column mapping and insert each one at index 0, so lists come back in the
 * reverse of cursor order; selectGameId is the one exception. Each method fetches its database
 * from the helper on every call rather than holding one.
 */
package com.velmevia.tools.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velmevia.tools.bean.AppBean;

import java.util.ArrayList;

/**
 * Database access for download records. Write methods take a where clause and its arguments from
 * the caller, and their AppBean argument only supplies values; it does not pick the row. Cursors
 * are not closed here, except in SelectCurrentSize and SelectStatus.
 */
public class AppBeanDao {
	/**
	 * SQLiteOpenHelper hands back its cached open database on repeat calls and runs onCreate the
	 * first time the file is opened.
	 */
	private MySQLiteOpenHelper helper;
	
	public AppBeanDao(Context context) {
		this.helper=new MySQLiteOpenHelper(context);
	}
	
	/**
	 * Removes every row the clause matches; with a null whereClause Android deletes all rows of
	 * the table.
	 */
	public void DeleteByURL(AppBean appBean,String whereClause,String[] whereArgs){
		SQLiteDatabase db=helper.getWritableDatabase();
		db.delete(MySQLiteOpenHelper.TABLE_NAME, whereClause, whereArgs);
		
	}
	
	
	/**
	 * Writes every mapped column except id, which SQLite assigns, and isinstall, which stays NULL
	 * until UpdataIsInstall sets it. No uniqueness is checked, so inserting the same URL twice
	 * gives two rows.
	 */
	public void Insert(AppBean appBean){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.URL, appBean.getUrl());
		values.put(MySQLiteOpenHelper.ICON, appBean.getIcon());
		values.put(MySQLiteOpenHelper.SIZE, appBean.getSize());
		values.put(MySQLiteOpenHelper.STATUS, appBean.getStatus());
		values.put(MySQLiteOpenHelper.NAME, appBean.getName());
		values.put(MySQLiteOpenHelper.PACKAGE_NAME, appBean.getPackageName());
		values.put(MySQLiteOpenHelper.APK_PATH, appBean.getAbsPath());
		values.put(MySQLiteOpenHelper.PROGRESS, appBean.getProgress());
		values.put(MySQLiteOpenHelper.CURRENTSIZE, appBean.getCurrentsize());
		values.put(MySQLiteOpenHelper.GAMEID, appBean.getGameId());
		SQLiteDatabase db=helper.getWritableDatabase();
		db.insert(MySQLiteOpenHelper.TABLE_NAME, null, values);
	}
	
	/**
	 * Reads only the first matching row; with no ORDER BY, which row that is among several matches
	 * is up to SQLite. Returns an empty string when none match.
	 */
	public String SelectAPKPath(AppBean bean,String whereClause,String[] whereArgs){
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.query(MySQLiteOpenHelper.TABLE_NAME,new String[]{MySQLiteOpenHelper.APK_PATH}, whereClause, whereArgs, null, null, null);
		String string="";
		// The break makes this loop read at most one row.
		while(cursor.moveToNext()){
			string=cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.APK_PATH));
			break;
		}
		return string;
	}
	
	/**
	 * Returns 0 when no row matches, the same value as a download that has stored zero bytes.
	 */
	public long SelectCurrentSize(AppBean bean,String whereClause,String[] whereArgs){
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.query(MySQLiteOpenHelper.TABLE_NAME,new String[]{MySQLiteOpenHelper.CURRENTSIZE}, whereClause, whereArgs, null, null, null);
		long lon=0;
		while(cursor.moveToNext()){
			lon=cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.CURRENTSIZE));
			break;
		}
		cursor.close();
		return lon;
	}
	
	/**
	 * Returns 0 when no row matches; the adapter renders only statuses 1 to 5, so 0 stands apart
	 * from them.
	 */
	public int SelectStatus(AppBean bean,String whereClause,String[] whereArgs){
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.query(MySQLiteOpenHelper.TABLE_NAME,new String[]{MySQLiteOpenHelper.STATUS}, whereClause, whereArgs, null, null, null);
		int i=0;
		while(cursor.moveToNext()){
			i=cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.STATUS));
			break;
		}
		cursor.close();
		return i;
	}
	
	/**
	 * Overwrites every column except id and isinstall on each matching row, including url itself,
	 * so the AppBean must be fully populated or fields are overwritten with its defaults.
	 */
	public void Updata(AppBean appBean,String whereClause,String[] whereArgs){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.URL, appBean.getUrl());
		values.put(MySQLiteOpenHelper.SIZE, appBean.getSize());
		values.put(MySQLiteOpenHelper.ICON, appBean.getIcon());
		values.put(MySQLiteOpenHelper.APK_PATH, appBean.getAbsPath());
		values.put(MySQLiteOpenHelper.NAME, appBean.getName());
		values.put(MySQLiteOpenHelper.PACKAGE_NAME, appBean.getPackageName());
		values.put(MySQLiteOpenHelper.STATUS, appBean.getStatus());
		values.put(MySQLiteOpenHelper.PROGRESS, appBean.getProgress());
		values.put(MySQLiteOpenHelper.CURRENTSIZE, appBean.getCurrentsize());
		values.put(MySQLiteOpenHelper.GAMEID, appBean.getGameId());
		SQLiteDatabase db=helper.getWritableDatabase();
		db.update(MySQLiteOpenHelper.TABLE_NAME, values, whereClause, whereArgs);
	}
	
	/**
	 * Writes only currentsize, leaving progress untouched; UpdataProgressAndCurrentSize writes
	 * both in one update.
	 */
	public void UpdataCurrentSize(AppBean appBean,String whereClause,String[] whereArgs){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.CURRENTSIZE, appBean.getCurrentsize());
		SQLiteDatabase db=helper.getWritableDatabase();
		db.update(MySQLiteOpenHelper.TABLE_NAME, values, whereClause, whereArgs);
	}
	
	/**
	 * The only method that writes isinstall; none of the reads here load it back into an AppBean.
	 */
	public void UpdataIsInstall(AppBean appBean,int isInstall,String whereClause,String[] whereArgs){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.ISINSTALL, isInstall);
		SQLiteDatabase db=helper.getWritableDatabase();
		db.update(MySQLiteOpenHelper.TABLE_NAME, values, whereClause, whereArgs);
	}
	
	/**
	 * Writes only the progress column.
	 */
	public void UpdataProgress(AppBean appBean,String whereClause,String[] whereArgs){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.PROGRESS, appBean.getProgress());
		SQLiteDatabase db=helper.getWritableDatabase();
		db.update(MySQLiteOpenHelper.TABLE_NAME, values, whereClause, whereArgs);
	}
	
	public void UpdataProgressAndCurrentSize(AppBean appBean,String whereClause,String[] whereArgs){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.PROGRESS, appBean.getProgress());
		values.put(MySQLiteOpenHelper.CURRENTSIZE, appBean.getCurrentsize());
		SQLiteDatabase db=helper.getWritableDatabase();
		db.update(MySQLiteOpenHelper.TABLE_NAME, values, whereClause, whereArgs);
	}
	
	/**
	 * The status comes from the parameter, not from appBean.getStatus(), so the two can differ.
	 */
	public void UpdataStatus(AppBean appBean,int status,String whereClause,String[] whereArgs){
		ContentValues values=new ContentValues();
		values.put(MySQLiteOpenHelper.STATUS, status);
		SQLiteDatabase db=helper.getWritableDatabase();
		db.update(MySQLiteOpenHelper.TABLE_NAME, values, whereClause, whereArgs);
	}
	
	/**
	 * Returns the first matching row as an AppBean, or null when none match; isinstall is not
	 * read.
	 */
	public AppBean select(String whereClause,String[] whereArgs){
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.query(MySQLiteOpenHelper.TABLE_NAME, null, whereClause, whereArgs, null, null, null);
		AppBean appBean=null;
		if(cursor!=null && cursor.moveToNext()){
			appBean=new AppBean();
			appBean.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.ID)));
			appBean.setUrl(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.URL)));
			appBean.setSize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.SIZE)));
			appBean.setIcon(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.ICON)));
			appBean.setAbsPath(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.APK_PATH)));
			appBean.setName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.NAME)));
			appBean.setGameId(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.GAMEID)));
			appBean.setPackageName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.PACKAGE_NAME)));
			appBean.setStatus(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.STATUS)));
			appBean.setProgress(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.PROGRESS)));
			appBean.setCurrentsize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.CURRENTSIZE)));
		}
		return appBean;		
	}
	
	/**
	 * Replaces the contents of the caller's list in place and returns that same list, or null if
	 * anything throws. Unlike the other select, it takes no selection arguments, so values must
	 * sit inside whereClause itself.
	 */
	public ArrayList<AppBean> select(ArrayList<AppBean> appBeans,String whereClause,String orderBy){
		try {
			ArrayList<AppBean> arrayList2=new ArrayList<AppBean>();
			SQLiteDatabase db=helper.getReadableDatabase();
			Cursor cursor=db.query(MySQLiteOpenHelper.TABLE_NAME, null, whereClause, null, null, null, orderBy);
			AppBean appBean=null;
			while(cursor.moveToNext()){
				appBean=new AppBean();
				appBean.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.ID)));
				appBean.setUrl(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.URL)));
				appBean.setSize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.SIZE)));
				appBean.setIcon(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.ICON)));
				appBean.setAbsPath(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.APK_PATH)));
				appBean.setName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.NAME)));
				appBean.setPackageName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.PACKAGE_NAME)));
				appBean.setGameId(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.GAMEID)));
				appBean.setStatus(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.STATUS)));
				appBean.setProgress(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.PROGRESS)));
				appBean.setCurrentsize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.CURRENTSIZE)));
				// Insertion at index 0 reverses the cursor order: rows A, B, C come back as C, B,
				// A, so an ascending orderBy yields a descending list.
				arrayList2.add(0, appBean);
			}
			// Clearing only after the loop means a failure during the query leaves the caller's
			// list unchanged.
			appBeans.clear();
			appBeans.addAll(arrayList2);
		} catch (Exception e) {
			// A null appBeans throws at clear() and also lands here, so callers must handle a null
			// return.
			appBeans=null;
		}
		
		return appBeans;	
	}
	
	/**
	 * With a single argument Java picks this overload over the varargs one, so selectByStatus(3)
	 * always runs this query.
	 */
	public ArrayList<AppBean> selectByStatus(int status){
		ArrayList<AppBean> arrayList=new ArrayList<AppBean>();
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from "+MySQLiteOpenHelper.TABLE_NAME+" where "+MySQLiteOpenHelper.STATUS+"="+status, null);
		if(cursor.moveToFirst()){
			AppBean appBean=null;
			int count=cursor.getCount();
			// Walks exactly getCount rows from the first, adding each at index 0, so the result is
			// in reverse cursor order.
			for(int i=0;i<count;i++){
				appBean=new AppBean();
				appBean.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.ID)));
				appBean.setUrl(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.URL)));
				appBean.setSize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.SIZE)));
				appBean.setIcon(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.ICON)));
				appBean.setAbsPath(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.APK_PATH)));
				appBean.setName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.NAME)));
				appBean.setPackageName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.PACKAGE_NAME)));
				appBean.setGameId(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.GAMEID)));
				appBean.setStatus(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.STATUS)));
				appBean.setProgress(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.PROGRESS)));
				appBean.setCurrentsize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.CURRENTSIZE)));
				arrayList.add(0, appBean);
				cursor.moveToNext();
			}
		}
		return arrayList;
	}
	
	/**
	 * Uses only status[0] and status[1]; fewer than two values throw
	 * ArrayIndexOutOfBoundsException and any further values are ignored.
	 */
	public ArrayList<AppBean> selectByStatus(int...status){
		ArrayList<AppBean> arrayList=new ArrayList<AppBean>();
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from "+MySQLiteOpenHelper.TABLE_NAME+" where "+MySQLiteOpenHelper.STATUS+" = "+status[0]+" or "+MySQLiteOpenHelper.STATUS+" = "+status[1], null);
		if(cursor.moveToFirst()){
			AppBean appBean=null;
			int count=cursor.getCount();
			for(int i=0;i<count;i++){
				appBean=new AppBean();
				appBean.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.ID)));
				appBean.setUrl(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.URL)));
				appBean.setSize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.SIZE)));
				appBean.setIcon(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.ICON)));
				appBean.setAbsPath(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.APK_PATH)));
				appBean.setName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.NAME)));
				appBean.setPackageName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.PACKAGE_NAME)));
				appBean.setGameId(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.GAMEID)));
				appBean.setStatus(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.STATUS)));
				appBean.setProgress(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.PROGRESS)));
				appBean.setCurrentsize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.CURRENTSIZE)));
				arrayList.add(0, appBean);
				cursor.moveToNext();
			}
		}
		return arrayList;
	}
	
	/**
	 * Returns records with status 1 or 2, which the adapter shows as downloading and paused,
	 * newest cursor row first.
	 */
	public ArrayList<AppBean> selectDown(){
		ArrayList<AppBean> arrayList=new ArrayList<AppBean>();
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.rawQuery("select * from "+MySQLiteOpenHelper.TABLE_NAME+" where "+MySQLiteOpenHelper.STATUS+" = 1 or "+MySQLiteOpenHelper.STATUS+" = 2", null);
		if(cursor.moveToFirst()){
			AppBean appBean=null;
			int count=cursor.getCount();
			for(int i=0;i<count;i++){
				appBean=new AppBean();
				appBean.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.ID)));
				appBean.setUrl(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.URL)));
				appBean.setSize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.SIZE)));
				appBean.setIcon(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.ICON)));
				appBean.setAbsPath(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.APK_PATH)));
				appBean.setName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.NAME)));
				appBean.setPackageName(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.PACKAGE_NAME)));
				appBean.setGameId(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.GAMEID)));
				appBean.setStatus(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.STATUS)));
				appBean.setProgress(cursor.getInt(cursor.getColumnIndex(MySQLiteOpenHelper.PROGRESS)));
				appBean.setCurrentsize(cursor.getLong(cursor.getColumnIndex(MySQLiteOpenHelper.CURRENTSIZE)));
				arrayList.add(0, appBean);
				cursor.moveToNext();
			}
		}
		return arrayList;
	}
	
	/**
	 * Keeps cursor order, unlike the other list reads, and includes duplicates and a null for each
	 * row whose gameid is NULL.
	 */
	public ArrayList<String> selectGameId(){
		ArrayList<String> arrayList=new ArrayList<String>();
		SQLiteDatabase db=helper.getReadableDatabase();
		Cursor cursor=db.query(MySQLiteOpenHelper.TABLE_NAME, new String[]{MySQLiteOpenHelper.GAMEID}, null, null, null, null, null);
		while(cursor.moveToNext()){
			arrayList.add(cursor.getString(cursor.getColumnIndex(MySQLiteOpenHelper.GAMEID)));
		}
		return arrayList;
	}
}
