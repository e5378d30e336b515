/*
 * Downloads one APK on its own thread, resuming from a byte count stored in the database, and
 * reports progress through a notification, database updates and broadcasts. run drives the whole
 * flow: it requests the URL, re-requests with a Range header when part of the file exists, and
 * streams the body into a cache file named from the URL's hash. After each percent of progress it
 * rereads the stored status, so another component can pause it by writing status 2. On completion
 * parseApk reads the label, package name and icon from the finished archive, then the record is
 * saved as status 3 and a "complete" broadcast goes out. A timeout sets status 4 and any other
 * error sets status 5, and both show an error notification; every notification uses the URL's hash
 * as its id, so each one replaces the last for that download.
 */
package com.velmevia.tools.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.velmevia.tools.R;
import com.velmevia.tools.bean.AppBean;
import com.velmevia.tools.db.AppBeanDao;
import com.velmevia.tools.db.MySQLiteOpenHelper;
import com.velmevia.tools.util.Commond;
import com.velmevia.tools.util.FileUtils;
import com.eltavel.yxhz.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Each instance handles one AppBean; start() runs the network and file work on this thread, while
 * calling run() directly would run it on the caller's thread.
 */
public class DownloadThread extends Thread {
    /**
     * Action of the broadcast sent when a download finishes or is found already complete; its
     * extras are packageName, url and path.
     */
    public static final String DOWNLOADCOMPLETE = "complete";
    private Context context;
    /**
     * Replaced by each of the three notification builders; run reads its contentView while
     * updating progress, so setNotification must run before the read loop.
     */
    private Notification notification;
    NotificationManager notificationManager;
    /**
     * remoteViews holds the progress layout and remoteViews2 the success or failure layout; each
     * is created on first use, then reused and edited in place.
     */
    RemoteViews remoteViews, remoteViews2;
    MySQLiteOpenHelper mySQLiteOpenHelper;
    SQLiteDatabase sqLiteDatabase;
    boolean isInterrupt = false;
    /**
     * Set only by a successful parseApk and sent in the completion broadcast; stays null if the
     * archive cannot be parsed.
     */
    private String packageName;

    /**
     * Shared record changed in place during the download: path, size, progress, current size and
     * status, and after parsing the name, icon and package name.
     */
    AppBean appBean;

    /**
     * Only stores references; nothing is requested or written until the thread is started.
     */
    public DownloadThread(Context context, AppBean appBean, Notification notification,
                          NotificationManager notificationManager, MySQLiteOpenHelper mySQLiteOpenHelper,
                          SQLiteDatabase sqLiteDatabase) {
        super();
        this.context = context;
        this.appBean = appBean;
        this.notification = notification;
        this.notificationManager = notificationManager;
        this.mySQLiteOpenHelper = mySQLiteOpenHelper;
        this.sqLiteDatabase = sqLiteDatabase;
    }

    // 分析apk包
    AppBean parseApk() {
        // run sets this path to the cache file it just wrote, so the archive is parsed only after
        // the download has finished.
        String apkPath = appBean.getAbsPath();
        // 获取到应用包管理的实例
        PackageManager pm = context.getPackageManager();
        // 获取到当前apk包的一些信息
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkPath, 0);

        // getPackageArchiveInfo returns null for a file that is not a readable APK, such as a
        // truncated one; the bean is then left unchanged and null is returned.
        if (pkgInfo != null) {
            // 手动设置路径，以便读取apk中的标签和图标
            pkgInfo.applicationInfo.sourceDir = apkPath;
            // The archive is not installed, so without these paths loadLabel and loadIcon would
            // have no file to read resources from.
            pkgInfo.applicationInfo.publicSourceDir = apkPath;
            String label = pkgInfo.applicationInfo.loadLabel(pm).toString();
            packageName = pkgInfo.packageName;
            LogUtils.e("下载完成解析到的包名为：：：" + packageName);
            String version = pkgInfo.versionName;
            int versionCode = pkgInfo.versionCode;
            // The icon drawable is turned into a bitmap so it can be written to disk as a PNG
            // named after the package.
            Bitmap bitmap = Commond.drawable2Bitmap(pkgInfo.applicationInfo.loadIcon(pm));
            // 设置应用程序图标
            File iconFile = new File(FileUtils.getExternalCacheStorageForIcon(context),
                    packageName + ".png");
            // A failed icon write is only logged; the bean still gets the icon path, which may
            // then point to a missing file.
            try {
                Commond.saveIcon(iconFile, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            appBean.setIcon(iconFile.getAbsolutePath());
            appBean.setName(label);
            appBean.setAbsPath(apkPath);
            appBean.setPackageName(packageName);
            return appBean;

        }
        return null;
    }

    @Override
    public void run() {
        // Every DAO call below finds the record by its URL through the "url=?" selection.
        AppBeanDao appBeanDao = new AppBeanDao(context);
        InputStream is = null;
        long currentSize = 0;
        long fileSize = 0;
        LogUtils.e("秋秋2：" + appBean.getStatus());
        // 此处启用http请求，并对其进行判断
        try {
            URL url = new URL(appBean.getUrl());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Connecting may take up to 10 seconds and each read up to 8; exceeding either raises
            // SocketTimeoutException, which is handled below as status 4.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(8000);
            int code = conn.getResponseCode();
            // Only 200 goes on; any other code falls through with no notification, status change
            // or broadcast.
            LogUtils.e("链接服务器返回的状态吗：：：" + code);
            // 如果返回的结果是200
            if (code == 200) {
                // getContentLength gives an int, -1 when no length is sent; a length of zero makes
                // the progress division below throw ArithmeticException, which ends in the generic
                // failure path.
                fileSize = conn.getContentLength();

                // 获取数据
                int progress = 0;
                int tempprogress = progress;
                // Bytes kept on disk from an earlier, interrupted run, as saved with the progress.
                currentSize = appBeanDao.SelectCurrentSize(appBean, "url=?", new String[]{appBean.getUrl()});
                // Resumes only when some but not all bytes exist; a stored size of 0, or one equal
                // to the length, uses the first connection's body.
                if (currentSize > 0 && currentSize < fileSize) {
                    // 断点续传：从已下载的位置继续请求
                    HttpURLConnection conn1 = (HttpURLConnection) new URL(appBean.getUrl())
                            .openConnection();
                    // Example: 1,500,000 of 3,000,000 bytes already saved gives the header
                    // bytes=1500000-3000000.
                    conn1.setRequestProperty("Range", "bytes=" + (int) currentSize + "-" + (int) fileSize);
                    conn1.setRequestMethod("GET");
                    conn1.setConnectTimeout(10000);
                    conn1.setReadTimeout(8000);
                    is = conn1.getInputStream();
                    // A full 200 reply instead of 206 means the whole file is coming again, so
                    // writing restarts at offset 0 to keep bytes in place.
                    if (conn1.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                        // 服务器未按范围返回，整个文件从头写入
                        currentSize = 0;
                    }

                } else {
                    is = conn.getInputStream();

                }

                LogUtils.e("文件大小：：" + fileSize);
                LogUtils.e("数据库中已下载的大小：：" + currentSize);
                BufferedInputStream bis = new BufferedInputStream(is);
                // The progress notification is posted before any bytes are read, and its
                // RemoteViews are the ones the loop updates.
                setNotification();
                // Naming by the URL's hash gives the same file on every attempt for that URL,
                // which lets seek continue the partial file.
                String apkPath = FileUtils.getExternalCacheStorageForApk(context).getAbsolutePath() + "/"
                        + appBean.getUrl().hashCode() + ".apk";
                appBean.setAbsPath(apkPath);
                RandomAccessFile raf = new RandomAccessFile(apkPath, "rw");
                // Mode "rw" does not truncate, so bytes before currentSize are kept and new ones
                // are written after them.
                raf.seek(currentSize);
                // Bytes divided twice by 1024 give megabytes, e.g. 5,242,880 bytes gives 5.0
                // before Commond.format turns it into text.
                String totalSize = Commond.format(fileSize / 1024d / 1024d) + "M";
                appBean.setSize(fileSize);

                byte[] buffer = new byte[1024];
                int len = 0;
                // Starting percentage, e.g. 1,500,000 of 3,000,000 bytes gives 150,000,000 /
                // 3,000,000 = 50.
                progress = (int) ((currentSize * 100) / fileSize);
                tempprogress = progress;
                // Equal sizes mean the file is already complete, so the else branch skips reading
                // and goes straight to finishing.
                if (fileSize != currentSize) {
                    while ((len = bis.read(buffer)) != -1) {
                        raf.write(buffer, 0, len);
                        // This running total also drives the completeness check after the loop.
                        currentSize = currentSize + len;
                        String curSize = Commond
                                .format(currentSize / 1024d / 1024d) + "M";
                        progress = (int) ((currentSize * 100) / fileSize);
                        // tempprogress is reset to the latest percentage after every chunk, so
                        // this fires only when a 1024-byte chunk moves the integer percentage past
                        // the previous chunk's, e.g. 49 to 50; on a 3 MB file a chunk adds about
                        // 0.03 points, so the database writes, notifications and broadcasts below
                        // happen about once per percent.
                        if (progress >= tempprogress + 1) {
                            tempprogress = tempprogress + 1;
                            LogUtils.e("下载++++++progress:" + progress + "tempprogress +" + tempprogress);
                            Intent intent = new Intent();
                            intent.putExtra("progress", progress);
                            intent.putExtra("position", appBean.getPosition());
                            intent.putExtra("packageName", appBean.getPackageName());
                            // Status is reread from the database on each update, so a pause
                            // requested elsewhere is seen within about one percent.
                            int status = appBeanDao.SelectStatus(null, "url=?",
                                    new String[]{appBean.getUrl()});
                            // 状态为2时暂停下载，保存当前进度
                            if (status == 2) {
                                intent.putExtra("pause", 1);

                                // Saves the progress and current size last copied to the bean at
                                // the previous update, so the next run fetches again at most about
                                // one percent that was already written.
                                appBeanDao.UpdataProgressAndCurrentSize(appBean,
                                        "url=?", new String[]{appBean.getUrl()});
                                raf.close();
                                is.close();
                                bis.close();
                                // Returning leaves status 2 and the partial file in place for a
                                // later resume.
                                return;
                            }

                            // After setNotification, contentView is the same object as
                            // remoteViews, so these calls edit one layout, which is posted again
                            // below.
                            if (notification.contentView != null) {
                                remoteViews.setTextViewText(R.id.game_name_downloading,
                                        "[" + appBean.getName() + "]下载中...");
                                remoteViews.setTextViewText(R.id.game_size_downloading, curSize + "/" + totalSize);
                                notification.contentView.setTextViewText(R.id.showp_text, progress + "%");

                                notification.contentView.setProgressBar(R.id.pb, 100, progress, false);

                            }
                            appBean.setProgress(progress);
                            appBean.setCurrentsize(currentSize);
                            // Posting under the URL's hash replaces the previous progress
                            // notification instead of adding another.
                            notificationManager.notify(appBean.getUrl().hashCode(),
                                    notification);
                            appBeanDao.UpdataProgressAndCurrentSize(appBean, "url=?",
                                    new String[]{appBean.getUrl()});
                            // Listeners get progress, position and packageName under the action
                            // "thread1".
                            intent.setAction("thread1");
                            context.sendBroadcast(intent);
                        }
                        tempprogress = progress;
                    }
                    LogUtils.e("下载完成：：：：" + tempprogress);

                    // Completion needs the byte count to match the reported length exactly.
                    if (fileSize == currentSize) {
                        appBean.setStatus(3);
                        // Runs before Updata so the saved record holds the parsed name, icon and
                        // package name, and before setCompleteNotification, which loads the icon
                        // from the path parseApk sets.
                        parseApk();
                        appBeanDao.Updata(appBean, "url=?",
                                new String[]{appBean.getUrl()});
                        setCompleteNotification();
                        Intent intent = new Intent(DOWNLOADCOMPLETE);
                        intent.putExtra("packageName", packageName);
                        intent.putExtra("url", appBean.getUrl());
                        intent.putExtra("path", appBean.getAbsPath());
                        context.sendBroadcast(intent);
                    }

                    raf.close();
                    is.close();
                    bis.close();
                    // A stream that ended early leaves a short file; after the streams are closed
                    // above, throwing sends it to the generic handler, which sets status 5.
                    if (fileSize != currentSize) {
                        throw new IOException("下载未完成");
                    }
                } else {

                    // The file on disk already has every byte, so the same finishing steps run
                    // without reading the stream.
                    LogUtils.e("下载++++已完成");
                    appBean.setStatus(3);
                    parseApk();
                    appBeanDao.Updata(appBean, "url=?",
                            new String[]{appBean.getUrl()});
                    setCompleteNotification();
                    Intent intent = new Intent(DOWNLOADCOMPLETE);
                    intent.putExtra("packageName", packageName);
                    intent.putExtra("url", appBean.getUrl());
                    intent.putExtra("path", appBean.getAbsPath());
                    context.sendBroadcast(intent);
                    raf.close();
                    is.close();
                    bis.close();
                }

            }

        } catch (SocketTimeoutException st) {
            // Status 4 marks a timeout, apart from 5 for any other error; listeners get the action
            // "thread3".
            appBeanDao.UpdataStatus(appBean, 4, "url=?",
                    new String[]{appBean.getUrl()});
            setDownLoadErrorNotification();
            if (notification.contentView != null) {
                remoteViews2.setTextViewText(R.id.down_text_name, "下载超时！");
            }
            Intent intent = new Intent();
            intent.setAction("thread3");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // Catches every other error, including a malformed URL and the exception thrown for a
            // short download; sets status 5 and sends "thread4".
            e.printStackTrace();
            appBeanDao.UpdataStatus(appBean, 5, "url=?",
                    new String[]{appBean.getUrl()});
            setDownLoadErrorNotification();
            if (notification.contentView != null) {
                remoteViews2.setTextViewText(R.id.down_text_name, "下载失败！");
            }
            Intent intent = new Intent();
            intent.setAction("thread4");
            context.sendBroadcast(intent);

        }
    }

    /**
     * 下载完成的通知
     */
    public void setCompleteNotification() {
        // Replaces the progress notification under the same id with a success view; tapping it
        // opens DownCenterActivityMain with the URL.
        notification = new Notification.Builder(context)
                .setContentTitle(appBean.getPackageName())
                .setContent(remoteViews2).setSmallIcon(R.mipmap.status_dl)
                .setTicker("下载通知").setWhen(System.currentTimeMillis())
                .setAutoCancel(true).getNotification();
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                "com.eltavel.yxhz.ui.DownCenterActivityMain"));
        intent.putExtra("url", appBean.getUrl());

        // With request code 0 and FLAG_UPDATE_CURRENT, these PendingIntents to one component share
        // one instance, since extras are not compared, and its url extra becomes that of the
        // latest download to post.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;

        if (remoteViews2 == null)
            remoteViews2 = new RemoteViews(context.getPackageName(),
                    R.layout.notify_download);
        // Uses the icon path parseApk stored; if parsing failed, it is whatever icon path the bean
        // had before.
        Bitmap bm = Commond.getLocalBitmap(appBean.getIcon());
        remoteViews2.setImageViewBitmap(R.id.down_smallIcon, bm);
        remoteViews2.setTextViewText(R.id.down_text_name,
                "[" + appBean.getName() + "]" + "下载成功！");
        remoteViews2.setTextViewText(R.id.down_text_size,
                Commond.format(appBean.getSize() / 1024d / 1024d) + "M");
        remoteViews2.setImageViewResource(R.id.image_download,
                R.mipmap.nf_right);
        // Assigned after the layout exists, because on the first call remoteViews2 is still null
        // when passed to setContent.
        notification.contentView = remoteViews2;
        notificationManager.notify(appBean.getUrl().hashCode(), notification);

    }

    /**
     * 下载失败的通知
     */
    public void setDownLoadErrorNotification() {
        // Failure view posted under the same id; the size field is reused for a hint that the
        // download can be continued from the download manager.
        notification = new Notification.Builder(context)
                .setContentTitle(appBean.getPackageName())
                .setContent(remoteViews2).setSmallIcon(R.mipmap.status_dl)
                .setTicker("下载失败").setWhen(System.currentTimeMillis())
                .setAutoCancel(true).getNotification();
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(),
                "com.eltavel.yxhz.ui.DownCenterActivityMain"));
        intent.putExtra("url", appBean.getUrl());

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        if (remoteViews2 == null)
            remoteViews2 = new RemoteViews(context.getPackageName(),
                    R.layout.notify_download);

        remoteViews2.setImageViewResource(R.id.smallIcon, R.mipmap.empty);
        remoteViews2.setTextViewText(R.id.down_text_name,
                "下载失败！");
        remoteViews2.setTextViewText(R.id.down_text_size,
                "点击跳转到下载管理可继续下载");
        remoteViews2.setImageViewResource(R.id.image_download,
                R.mipmap.nf_warning);
        notification.contentView = remoteViews2;
        notificationManager.notify(appBean.getUrl().hashCode(), notification);

    }

    /**
     * 通知初始化
     */

    public void setNotification() {
        // 首先构建Notification
        notification = new Notification.Builder(context)
                .setContentTitle(appBean.getPackageName())
                .setContent(remoteViews).setSmallIcon(R.mipmap.status_dl)
                .setTicker("下载通知").setWhen(System.currentTimeMillis())
                .setAutoCancel(true).getNotification();

        // 只提醒一次
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        // 自定义 拿到intent
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(context.getPackageName(),
                "com.eltavel.yxhz.ui.DownCenterActivityMain");
        intent.setComponent(cn);
        intent.putExtra("url", appBean.getUrl());
        // 接下来创建PendingIntent对象,以后该PendingIntent对象可以调用getActivity开启activity组件,也可以调用getBroadcast开启广播组件
        // 也可以调用getService开启服务组件，利用该对象实现在通知上点击以后，启动对应的组件
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Same tap target as the other notifications, carrying this download's URL.
        notification.contentIntent = contentIntent;
        // 拿到通知的自定义View布局
        if (remoteViews == null)
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.item_progressbar);
        // 设置图标
        remoteViews.setImageViewResource(R.id.smallIcon,
                R.mipmap.downloading_icon);
        // 设置标题
        remoteViews.setTextViewText(R.id.game_name_downloading,
                "[游戏]下载中...");
        // Placeholder until the first progress update writes "current/total".
        remoteViews.setTextViewText(R.id.game_size_downloading,
                "size");
        // A maximum of 100 matches the integer percentage computed in run, starting from zero
        // here.
        remoteViews.setProgressBar(R.id.pb, 100, 0, false);
        // 设置文字中间的提示
        remoteViews.setTextViewText(R.id.showp_text, "已下载0%");
        // 将自定义布局赋值给通知栏的布局
        notification.contentView = remoteViews;
        // 最后调用manager中的notify方法 ，交给手机去显示
        notificationManager.notify(appBean.getUrl().hashCode(), notification);

    }

}
