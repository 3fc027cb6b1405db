/*
 * Part of the PRDownloader stand-in (see PRDownloader.java): one download. The file is written
 * under a temporary name and renamed when complete, so a failed download leaves no partial file.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final PRDownloaderConfig config;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName, PRDownloaderConfig config) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.config = config;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * The id comes from a counter that starts at 1, while PRDownloader derives it from the URL,
     * folder and file name.
     */
    public int start(OnDownloadListener listener) {
        PRDownloader.EXECUTOR.execute(() -> {
            try {
                fetch();
                mainThread.post(listener::onDownloadComplete);
            } catch (IOException e) {
                Error error = new Error(e.toString());
                mainThread.post(() -> listener.onError(error));
            }
        });
        return NEXT_ID.getAndIncrement();
    }

    private void fetch() throws IOException {
        File target = new File(dirPath, fileName);
        // A failed download deletes its ".part" file, while PRDownloader keeps its temporary file
        // so that a download can resume.
        File partial = new File(dirPath, fileName + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(config.connectTimeout);
        connection.setReadTimeout(config.readTimeout);
        try {
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            long total = connection.getContentLengthLong();
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(current, total);
                        mainThread.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (!partial.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            partial.delete();
            connection.disconnect();
        }
    }
}
