package com.solvonex.download;

import com.solvonex.download.entity.AppInfo;

/**
 * Receives every state change of a download on the main thread: progress while downloading, then
 * paused, finished or failed. Subclasses override onNext and call super to keep the last value.
 */
public abstract class DownLoadObserver {

    protected AppInfo appInfo;

    public void onNext(AppInfo appInfo) {
        // Keeps the latest state for the subclass to read after calling super.
        this.appInfo = appInfo;
    }
}
