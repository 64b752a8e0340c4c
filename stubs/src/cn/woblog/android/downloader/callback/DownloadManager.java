// Stands in for AndroidDownloader's cn.woblog.android.downloader.callback.DownloadManager.
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.domain.DownloadInfo;

public interface DownloadManager {
    /**
     * This stub has only download; the library's manager also pauses, resumes and removes
     * downloads.
     */
    void download(DownloadInfo downloadInfo);
}
