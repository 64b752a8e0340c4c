// Stands in for AndroidDownloader's cn.woblog.android.downloader.DownloadService: the one download
// manager of the app. It fetches each file with OkHttp on a pool of Config.getDownloadThread()
// threads, writes it to its path and reports to the listener on the main thread.
package cn.woblog.android.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadService {
    private static DownloadManager downloadManager;

    /** The first call's config sets up the manager; later calls get the same one. */
    public static synchronized DownloadManager getDownloadManager(Context context, Config config) {
        if (downloadManager == null) {
            downloadManager = new OkHttpDownloadManager(config);
        }
        return downloadManager;
    }

    private static class OkHttpDownloadManager implements DownloadManager {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final ExecutorService executor;
        private final OkHttpClient client;

        OkHttpDownloadManager(Config config) {
            executor = Executors.newFixedThreadPool(config.getDownloadThread());
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }

        @Override
        public void download(DownloadInfo info) {
            DownloadListener listener = info.getDownloadListener();
            // Queued downloads just wait in the executor without telling the listener; onWaited,
            // onPaused and onRemoved are never called in this stub, while the library reports a
            // waiting download through onWaited.
            executor.execute(() -> {
                mainHandler.post(listener::onStart);
                Request request = new Request.Builder().url(info.getUri()).build();
                // Each download starts from byte zero and overwrites the file, unlike the library,
                // which resumes a partly fetched file with a range request.
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    long size = body.contentLength();
                    File file = new File(info.getPath());
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long progress = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            long done = progress;
                            mainHandler.post(() -> listener.onDownloading(done, size));
                        }
                    }
                    mainHandler.post(listener::onDownloadSuccess);
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onDownloadFailed(new DownloadException(e.getMessage(), e)));
                }
            });
        }
    }
}
