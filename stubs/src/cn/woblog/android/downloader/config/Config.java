// Stands in for AndroidDownloader's cn.woblog.android.downloader.config.Config: how many downloads
// run at once and the connection's time-outs (in milliseconds).
package cn.woblog.android.downloader.config;

public class Config {
    private int downloadThread = 2;
    private int eachDownloadThread = 1;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;

    public int getDownloadThread() {
        return downloadThread;
    }

    public void setDownloadThread(int downloadThread) {
        this.downloadThread = downloadThread;
    }

    /** Parts fetched side by side per download; this stand-in fetches each file in one stream. */
    public void setEachDownloadThread(int eachDownloadThread) {
        this.eachDownloadThread = eachDownloadThread;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }
}
