// Stands in for AndroidDownloader's cn.woblog.android.downloader.callback.DownloadListener; its
// methods are called on the main thread.
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.exception.DownloadException;

public interface DownloadListener {
    void onStart();

    /** Queued behind other downloads. */
    void onWaited();

    void onPaused();

    /** progress: bytes written so far; size: the file's length, -1 when the server gives none. */
    void onDownloading(long progress, long size);

    void onRemoved();

    void onDownloadSuccess();

    void onDownloadFailed(DownloadException e);
}
