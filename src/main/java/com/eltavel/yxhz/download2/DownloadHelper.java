/*
 * Downloads a file through the system DownloadManager, reports percent progress to a
 * DownloadListener, and on success starts installing the APK. One shared instance owns a receiver
 * for the completion broadcast and a ContentObserver on the downloads provider. The constructor
 * registers both. The first completion broadcast removes them, and startDownload registers them
 * again when registered is false. Each startDownload replaces the listener and downloadId, so
 * progress and completion refer to the latest request.
 */
package com.eltavel.yxhz.download2;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.eltavel.yxhz.util.ApkUtils;

/**
 * @Description Manager Downloader
 */

public class DownloadHelper {
    /**
     * Created by the first getInstance call. The Context passed then is kept, and contexts passed
     * in later calls are ignored.
     */
    public static DownloadHelper instance = null;
    private Context context;
    private DownloadListener listener;
    private DownloadManager downloadManager;
    private long downloadId;
    private DownloadObserver contentObserver;
    /**
     * Stops startDownload from registering the receiver and observer a second time; the completion
     * receiver clears it.
     */
    private boolean registered;

    private static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

    private DownloadHelper(Context context) {
        this.context = context;
        this.context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager
                .ACTION_DOWNLOAD_COMPLETE));
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // With a null Handler, onChange is not posted to any Looper, so queryProgress and
        // listener.onProgress can run off the main thread.
        contentObserver = new DownloadObserver(null);
        // notifyForDescendants is true, so a change to any download row under this URI triggers
        // onChange, not only a change to the tracked one.
        context.getContentResolver().registerContentObserver(downloadsUri, true,
                contentObserver);
        registered = true;
    }

    public static DownloadHelper getInstance(Context context) {
        if(instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    private void queryProgress() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager
                    .COLUMN_STATUS));
            long downloadSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager
                    .COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long downloadSize = cursor.getLong(cursor.getColumnIndex(DownloadManager
                    .COLUMN_TOTAL_SIZE_BYTES));
            switch (downloadStatus) {
                case DownloadManager.STATUS_RUNNING:
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                    // Nothing is reported until bytes arrive. For example, 2,500,000 of 10,000,000
                    // bytes gives 0.25 * 100 = 25.
                    if(downloadSoFar != 0) {
                        // 下载已经开始，发送进度条
                        listener.onProgress((int)Math.round((double)downloadSoFar/downloadSize*100));
                    }
                    break;
                // 当下载失败的时候，移除下载任务
                case DownloadManager.STATUS_FAILED:
                    downloadManager.remove(downloadId);
                    break;
            }
            cursor.close();
        }
    }

    class DownloadObserver extends ContentObserver {

        public DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            queryProgress();
        }
    }

    private BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast fires for any finished download, so success is judged by querying the
            // stored downloadId rather than the id in the intent.
            if (isDownloadSuccessful()) {
                listener.onComplete();
                installApk(context);
            }
            // Tracking ends here whatever the outcome, which is why startDownload re-registers.
            context.unregisterReceiver(completeReceiver);
            // 注销下载进度观察者
            context.getContentResolver().unregisterContentObserver(contentObserver);
            registered = false;
        }
    };

    /**
     * Returns false when there is no cursor, no row, or any status other than successful; the
     * finally block closes the cursor on every path that got one.
     */
    private boolean isDownloadSuccessful() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager
                    .COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    private void installApk(Context context) {
        // Rebuilds the location that startDownload requested: the external storage root, a folder
        // named after the package, and a file named package + getAppVersion result + ".apk". For
        // package a.b this gives <root>/a.b/a.b<version>.apk.
        String pathName = Environment.getExternalStorageDirectory() + "/" + this.context
                .getPackageName() + "/" + this.context.getPackageName() +
                ApkUtils.getAppVersion(this.context,this.context.getPackageName()) + ".apk";
        ApkUtils.installApk(context,pathName);
    }

    public void startDownload(DownloadListener listener,String url) {
        this.listener = listener;
        if (!registered) {
            context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager
                    .ACTION_DOWNLOAD_COMPLETE));
            context.getContentResolver().registerContentObserver(downloadsUri, true,
                    contentObserver);
            registered = true;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("下载");
        request.setDescription("正在下载中...");
        // The first argument becomes a folder under the external storage root and the second
        // becomes the file name inside it; installApk relies on this exact layout.
        request.setDestinationInExternalPublicDir(context.getPackageName(), context.getPackageName() +
                ApkUtils.getAppVersion(context,context.getPackageName()) + ".apk");
        downloadId = downloadManager.enqueue(request);
    }
}
