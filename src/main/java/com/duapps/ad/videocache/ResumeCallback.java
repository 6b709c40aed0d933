/*
 * Callback with one method, used by DownloadManager to renotify download sources.
 */
package com.duapps.ad.videocache;

public interface ResumeCallback {
    void resume();
}
