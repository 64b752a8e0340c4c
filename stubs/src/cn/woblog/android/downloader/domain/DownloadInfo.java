// Stands in for AndroidDownloader's cn.woblog.android.downloader.domain.DownloadInfo: what to fetch,
// where to write it, and who hears of it.
package cn.woblog.android.downloader.domain;

import cn.woblog.android.downloader.callback.DownloadListener;

public class DownloadInfo {
    private String uri;
    private String path;
    private DownloadListener downloadListener;

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class Builder {
        private String url;
        private String path;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** The file the download is written to. */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            DownloadInfo info = new DownloadInfo();
            info.uri = url;
            info.path = path;
            return info;
        }
    }
}
