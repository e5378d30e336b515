package com.solvonex.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.solvonex.download.entity.AppInfo;
import com.solvonex.download.util.FormatUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP into the app's download folder, one task per URL. A task resumes from
 * the bytes already on disk (Range request), keeps its record in {@link DownloadDao}, reports each
 * change to its observer on the main thread and shows a notification whose id is the URL's hash.
 * Must be given a context with {@link #init(Context)} before use.
 */
public class DownloadManager {

    /**
     * Used both to create the channel on API 26+ and in every notification builder, so a channel
     * and its notifications always share one id.
     */
    private static final String CHANNEL_ID = "download";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private Context context;
    private DownloadDao dao;
    /**
     * One entry per URL, from download() until the task's finish() removes it. Worker threads
     * remove entries while the main thread reads, hence the concurrent map.
     */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /**
     * At most three transfers run at once. Later tasks wait in the queue but are already in tasks
     * and stored as downloading.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the manager its context; later calls are ignored.
     */
    public static synchronized void init(Context context) {
        // Only the first call takes effect. The application context is kept so this singleton
        // never holds an Activity.
        if (INSTANCE.context == null) {
            INSTANCE.context = context.getApplicationContext();
            INSTANCE.dao = new DownloadDao(INSTANCE.context);
        }
    }

    public DownloadDao getDao() {
        return dao;
    }

    /**
     * Starts or resumes the download of info.getUrl(). info takes over the stored record of the URL
     * (id, path, bytes done), or a new record is stored. A finished record starts again from zero.
     * If the URL is already downloading only the observer is replaced.
     */
    public void download(AppInfo info, DownLoadObserver observer) {
        Task running = tasks.get(info.getUrl());
        if (running != null) {
            running.observer = observer;
            // A non-zero stopStatus means cancel was called but the worker has not reached
            // finish() yet. Clearing it lets that same run carry on. The record is inserted again
            // because a delete has already removed it.
            if (running.stopStatus != 0) {
                running.stopStatus = 0;
                if (dao.queryByUrl(info.getUrl()) == null) {
                    dao.insert(running.info);
                } else {
                    dao.updateStatus(info.getUrl(), AppInfo.STATUS_DOWNLOADING);
                }
                post(running);
            }
            // While a task runs, the passed info is not used; the task keeps its own record.
            return;
        }
        AppInfo stored = dao.queryByUrl(info.getUrl());
        if (stored != null) {
            info.setId(stored.getId());
            if (info.getPath() == null) {
                info.setPath(stored.getPath());
            }
            // The file is deleted and the counts are zeroed because run() resumes from the file's
            // length. A leftover complete file would otherwise be taken as already done.
            if (stored.getStatus() == AppInfo.STATUS_FINISH || stored.getStatus() == AppInfo.STATUS_INSTALLED) {
                new File(stored.getPath()).delete();
                info.setTotal(0);
                info.setCurrent(0);
            } else {
                info.setTotal(stored.getTotal());
                info.setCurrent(stored.getCurrent());
            }
        }
        if (info.getPath() == null) {
            // Default file name from the URL hash, e.g. hash -123 gives "123.apk".
            // Math.abs(Integer.MIN_VALUE) stays negative, giving "-2147483648.apk".
            info.setPath(new File(downloadDir(), Math.abs(info.getUrl().hashCode()) + ".apk").getAbsolutePath());
        }
        info.setStatus(AppInfo.STATUS_DOWNLOADING);
        if (stored == null) {
            dao.insert(info);
        } else {
            dao.update(info);
        }
        // The task works on its own copy: the caller's object may be shown and changed on the
        // main thread meanwhile.
        AppInfo own = new AppInfo(info.getUrl());
        own.clone(info);
        Task task = new Task(own, observer);
        tasks.put(info.getUrl(), task);
        // Posted before execute so the observer sees the downloading state before any progress.
        post(task);
        executor.execute(task);
    }

    /**
     * Stops the download of url and stores status for it: 2 pauses (the bytes are kept), 8 deletes
     * the record and the file. Works on stored records that are not running as well.
     */
    public void cancel(String url, int status) {
        Task task = tasks.get(url);
        // A running task is only flagged here. The worker stops after its next read and finishes
        // with this status.
        if (task != null) {
            task.stopStatus = status;
        }
        AppInfo stored = dao.queryByUrl(url);
        if (status == AppInfo.STATUS_DELETE) {
            notificationManager().cancel(url.hashCode());
            if (stored != null) {
                dao.delete(stored);
                // With a task running, the worker deletes the file in finish(), after it has
                // stopped writing to it.
                if (task == null) {
                    new File(stored.getPath()).delete();
                }
            }
        } else {
            // Also updates records with no task, so paused downloads found by queryByStatus
            // include ones not started this session.
            dao.updateStatus(url, status);
        }
    }

    /**
     * Deletes every record of the package and its file, stopping its running downloads.
     */
    public void deleteByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        for (AppInfo info : dao.queryByPackageName(packageName)) {
            cancel(info.getUrl(), AppInfo.STATUS_DELETE);
        }
    }

    /**
     * All stored records, newest first.
     */
    public List<AppInfo> getAppList() {
        return dao.queryAll();
    }

    /**
     * The newest stored record of the package, or null.
     */
    public AppInfo queryByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<AppInfo> list = dao.queryByPackageName(packageName);
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasDownloading() {
        return !tasks.isEmpty();
    }

    public boolean hasPause() {
        return !dao.queryByStatus(AppInfo.STATUS_PAUSE).isEmpty();
    }

    public void pauseAllDownloading() {
        // Iterates a copy of the URLs while workers remove finished tasks from the map.
        for (String url : new ArrayList<>(tasks.keySet())) {
            cancel(url, AppInfo.STATUS_PAUSE);
        }
    }

    /**
     * Resumes every paused download; their changes are posted on the EventBus.
     */
    public void startAllTask() {
        for (AppInfo info : dao.queryByStatus(AppInfo.STATUS_PAUSE)) {
            // Each paused record itself is passed as info, so it is updated in place.
            download(info, new DownLoadObserver() {
                @Override
                public void onNext(AppInfo appInfo) {
                    EventBus.getDefault().post(appInfo);
                    super.onNext(appInfo);
                }
            });
        }
    }

    private File downloadDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    private NotificationManager notificationManager() {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. The channel is created on first use and found
        // afterwards.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return nm;
    }

    private void notifyState(AppInfo info) {
        if (info.getStatus() == AppInfo.STATUS_DELETE) {
            return;
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(info.getName() != null ? info.getName() : info.getUrl())
                .setOnlyAlertOnce(true);
        switch (info.getStatus()) {
            case AppInfo.STATUS_DOWNLOADING:
                b.setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentText("下载中 " + FormatUtil.getDownloadPercent(info))
                        .setProgress(1000, info.getProgress(), info.getTotal() <= 0)
                        .setOngoing(true);
                break;
            case AppInfo.STATUS_PAUSE:
                b.setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentText("已暂停 " + FormatUtil.getDownloadPercent(info));
                break;
            case AppInfo.STATUS_FINISH:
                b.setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentText("下载完成").setAutoCancel(true);
                break;
            default:
                b.setSmallIcon(android.R.drawable.stat_notify_error)
                        .setContentText("下载失败").setAutoCancel(true);
                break;
        }
        // The id is the URL hash, the same one cancel uses, so each update replaces the
        // notification. setOnlyAlertOnce keeps updates silent.
        notificationManager().notify(info.getUrl().hashCode(), b.build());
    }

    /**
     * Hands a copy of the task's state to its observer on the main thread.
     */
    private void post(Task task) {
        // A copy, because the worker keeps changing task.info while the main-thread post is
        // pending.
        AppInfo snapshot = new AppInfo(task.info.getUrl());
        snapshot.clone(task.info);
        notifyState(snapshot);
        mainHandler.post(() -> {
            // Read when the post runs, so an observer swapped in by download() also gets the posts
            // already queued.
            DownLoadObserver observer = task.observer;
            if (observer != null) {
                observer.onNext(snapshot);
            }
        });
    }

    private class Task implements Runnable {
        final AppInfo info;
        /**
         * Volatile: written on the main thread by download/cancel, read by the worker thread.
         */
        volatile DownLoadObserver observer;
        /** Set by cancel: the status to stop with, 0 while running. */
        volatile int stopStatus;

        Task(AppInfo info, DownLoadObserver observer) {
            this.info = info;
            this.observer = observer;
        }

        @Override
        public void run() {
            File file = new File(info.getPath());
            HttpURLConnection conn = null;
            try {
                // The resume point is the file's length, not the stored current, which can lag
                // behind the file.
                long start = file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                // A connect or read stalled for 15 s throws an IOException and ends the task as
                // failed unless stopped.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                // 416 for a range starting exactly at the known total means the file is already
                // complete. Any other 416 is thrown as an error.
                if (code == 416 && start > 0 && start == info.getTotal()) {
                    finish(AppInfo.STATUS_FINISH);
                    return;
                }
                if (code == HttpURLConnection.HTTP_OK) {
                    // The server ignored the range: start over.
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                // -1 when the length is unknown. For 206 it counts the remaining bytes, e.g. 1000
                // on disk plus 4000 sent gives total 5000.
                long length = conn.getContentLength();
                info.setTotal(length >= 0 ? start + length : 0);
                info.setCurrent(start);
                try (InputStream is = conn.getInputStream();
                     RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                    // Truncates to start, so when a 200 restarts at 0, bytes from the old file do
                    // not linger past the new data.
                    raf.setLength(start);
                    raf.seek(start);
                    byte[] buf = new byte[8192];
                    int len;
                    long lastPost = 0;
                    int lastProgress = -1;
                    while ((len = is.read(buf)) != -1) {
                        // Checked after a read, so the chunk just read is dropped and the file
                        // ends on the last written byte.
                        if (stopStatus != 0) {
                            break;
                        }
                        raf.write(buf, 0, len);
                        info.setCurrent(info.getCurrent() + len);
                        long now = System.currentTimeMillis();
                        // Saves and posts at most every 200 ms and only when the per-mille
                        // changes, so the stored current can lag the file.
                        if (info.getProgress() != lastProgress && now - lastPost >= 200) {
                            lastPost = now;
                            lastProgress = info.getProgress();
                            dao.update(info);
                            post(this);
                        }
                    }
                }
                if (stopStatus != 0) {
                    finish(stopStatus);
                } else {
                    if (info.getTotal() <= 0) {
                        // No length was sent: what arrived is the whole file.
                        long done = info.getCurrent();
                        info.setTotal(done);
                        info.setCurrent(done);
                    }
                    // A stream ending short of total counts as failed. The file is kept so the
                    // next download resumes from it.
                    finish(info.getCurrent() >= info.getTotal() ? AppInfo.STATUS_FINISH : AppInfo.STATUS_ERROR);
                }
            } catch (IOException e) {
                // An IO error raised while stopping still ends with the requested stop status.
                finish(stopStatus != 0 ? stopStatus : AppInfo.STATUS_ERROR);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void finish(int status) {
            // Removed first, so a download() after this point starts a new task instead of
            // reviving this one.
            tasks.remove(info.getUrl());
            info.setStatus(status);
            // cancel has already deleted the record, so nothing is stored or posted.
            if (status == AppInfo.STATUS_DELETE) {
                new File(info.getPath()).delete();
                notificationManager().cancel(info.getUrl().hashCode());
                return;
            }
            if (status == AppInfo.STATUS_FINISH) {
                // Forced because the 416 path and an empty body leave setCurrent's value below
                // 1000.
                info.setProgress(1000);
            }
            dao.update(info);
            post(this);
        }
    }
}
