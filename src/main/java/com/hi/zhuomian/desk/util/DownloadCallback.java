/*
 * Receives the result of ImageDownloader.download on the main thread, either the saved file's path
 * or a failure.
 */
package com.hi.zhuomian.desk.util;

public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure();
}
