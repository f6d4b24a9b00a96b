/*
 * Receives the download's total length, running byte counts and failure messages.
 */
package com.welbetix.public_library.mvp.version_control;

/**
 * 下载进度回调（在下载线程中调用）
 */
public interface JsDownloadListener {

    /** 开始下载，length 为文件总大小 */
    void onStartDownload(long length);

    /** 已下载的大小 */
    void onProgress(int progress);

    void onFail(String errorInfo);
}
