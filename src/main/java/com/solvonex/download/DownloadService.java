package com.solvonex.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the downloads: it readies {@link DownloadManager} with the application
 * context and keeps the process running while downloads go on.
 */
public class DownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Readies the manager before any download; later init calls are ignored.
        DownloadManager.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted after the process is killed. Interrupted records stay stored and resume
        // from their file on the next download().
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
