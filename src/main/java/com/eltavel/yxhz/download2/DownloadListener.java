/*
 * Callbacks for a download: rounded percent progress, then successful completion.
 */
package com.eltavel.yxhz.download2;

public interface DownloadListener {
    void onProgress(int progress);
    void onComplete();
}
