/*
 * Turns download requests, delivered as start intents, into AppBean records, and uses the status
 * stored for each URL to insert, resume, restart or ignore the download. onCreate sets up the DAO,
 * the notification manager and builder, and a pool with one thread. onStartCommand must run
 * initData before beginInsert, because initData loads the stored byte count that the resume path
 * keeps. Accepted downloads are queued as DownloadThread tasks, so they run one at a time in
 * arrival order. The appBean field is replaced on every command.
 */
package com.velmevia.tools.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;
import com.velmevia.tools.db.MySQLiteOpenHelper;
import com.eltavel.yxhz.utils.LogUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//下载服务，第一次启动服务时创建对象，线程池中只运行一个线程，之后来任务时直接执行任务
public class DownLoadService extends Service{
	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	private Notification notification;
	private AppBeanDao appBeanDao;
	private AppBean appBean;
	private MySQLiteOpenHelper mySQLiteOpenHelper;
	private SQLiteDatabase sqLiteDatabase;
	private ExecutorService executorService;
	
	public static final String ACTION_THREAD1 = "thread1";
	public static final String ACTION_THREAD3 = "thread3";
	public static final String ACTION_THREAD4 = "thread4";
	public static final String ACTION_THREAD5 = "thread5";
	public static final String ACTION_COMPLETE = "complete";
	public static String IF_URL = "url";
	public static String IF_PACKAGENAME = "packagename";
	public static String IF_SIZE = "size";
	public static String IF_NAME = "name";
	public static String IF_ICON = "icon";
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		appBeanDao = new AppBeanDao(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(this);
		// With one worker, a second request waits in the queue until the running download's task
		// returns.
		executorService = Executors.newFixedThreadPool(1);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new helper is made on every command and handed to the download task built in
		// startDownLoad.
		mySQLiteOpenHelper = new MySQLiteOpenHelper(this);
		
		appBean=new AppBean();
		
		
		// A null intent skips everything, so no row is written and no task is queued.
		if(intent!=null){
			if(intent.getStringExtra("url")!=null){
				appBean.setUrl(intent.getStringExtra("url"));
			}
			// Empty or missing extras leave these fields unset, while url is checked only for
			// null, so an empty url is still stored.
			if(!TextUtils.isEmpty(intent.getStringExtra("packageName"))){
				appBean.setPackageName(intent.getStringExtra("packageName"));
			}
			if(!TextUtils.isEmpty(intent.getStringExtra("gameId"))){
				appBean.setGameId(intent.getStringExtra("gameId"));
			}
			if(!TextUtils.isEmpty(intent.getStringExtra("name"))){
				appBean.setName(intent.getStringExtra("name"));
			}
			// Without a position extra the bean gets -1.
			appBean.setPosition(intent.getIntExtra("position", -1));
			
			initData(appBean);
			beginInsert(appBeanDao);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	//开始下载
	public void beginInsert(AppBeanDao appBeanDao){
		// With no URL, nothing is read, inserted or queued.
		if(appBean.getUrl()!=null){
			// The stored status decides the branch: 0 means no row for this URL, 1 downloading (left
			// as it is), 2, 4 and 5 resume, and 3 restarts from scratch. Any other value starts
			// nothing.
			int i = appBeanDao.SelectStatus(appBean, "url=?", new String[]{appBean.getUrl()});
			LogUtils.e("从数据库查出的游戏状态：：：："+i);
			//当前数据库中无记录，就新插入并开始下载
			if(i==0){
				// Status 1 is set before the insert so the new row is stored as downloading.
				appBean.setStatus(1);
				appBeanDao.Insert(appBean);//在数据库中新插入一条数据
				startDownLoad();
				LogUtils.e("从数据库查出的游戏状态：：：：(1)"+appBean.getCurrentsize());
			}else if(i==5||i==4||i==2){//当前数据库中存在记录，更新状态后继续下载
				appBeanDao.UpdataStatus(appBean,1,"url=?", new String[]{appBean.getUrl()});
				appBean.setIsInstall(0);
				LogUtils.e("从数据库查出的游戏状态：：：：(2)"+appBean.getCurrentsize());
				startDownLoad();
			}else if(i==3){//当前数据库中存在，删除该数据和已下载文件后重新下载
				// The path is read before the row is deleted, because the row holds it.
				String Path = appBeanDao.SelectAPKPath(appBean, "url=?", new String[]{appBean.getUrl()});
				appBeanDao.DeleteByURL(appBean, "url=?", new String[]{appBean.getUrl()});
				appBean.setIsInstall(0);
				// This overrides the size loaded in initData, so a restart begins at byte zero,
				// while statuses 2, 4 and 5 keep it: a stored 5000 stays 5000.
				appBean.setCurrentsize(0l);
					if(Path!=null){
						File file = new File(Path);
						// A file that is missing or not writable is left in place and the download
						// still starts.
						if (file.exists() && file.canWrite()) {
							file.delete();
							}
						}
				appBean.setStatus(1);
				appBeanDao.Insert(appBean);//在数据库中新插入一条数据
				startDownLoad();
				LogUtils.e("从数据库查出的游戏状态：：：：(3)"+appBean.getCurrentsize());
			}else if(i==1){//在下载状态时 再点击
				// The download is queued or running already: no second row and no second download.
				LogUtils.e("从数据库查出的游戏状态：：：：(4)"+appBean.getCurrentsize());
			}
		}
	}
	//初始数据包括：icon、下载状态、进度和安装状态
	public void initData(AppBean appBean){
		appBean.setIcon(Environment.getExternalStorageDirectory().getPath() + "/TYY/icon/ic_launcher.png");
		appBean.setIcon(Environment.getExternalStorageDirectory().getPath() + "/TYY/icon/ic_launcher.png");
		appBean.setSize(0l);
		appBean.setAbsPath("apkpath");
		appBean.setStatus(0);
		appBean.setProgress(0);
		appBean.setCurrentsize(0l);
		appBean.setIsInstall(0);
		// For a URL with a stored row this loads its byte count, replacing the zero set just
		// above.
		appBean.setCurrentsize(appBeanDao.SelectCurrentSize(appBean, "url=?", new String[]{appBean.getUrl()}));
	}
	//开始下载
	public  void startDownLoad(){
		// Each task gets the bean that is current when it is queued, so a later command that
		// replaces the field does not change a waiting task.
		DownloadThread downloadThread = new DownloadThread(this,appBean,notification,notificationManager,mySQLiteOpenHelper,sqLiteDatabase);
		downloadThread.setPriority(Thread.MIN_PRIORITY);
		executorService.execute(downloadThread);
	}
}
