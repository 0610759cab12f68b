package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import downloader.DownloadException;
import downloader.DownloadListener;
import option.DownloadMode;
import option.DownloadPriority;

// Downloads a request's file on its own thread into its folder; the progress and the outcome are
// told on the main thread. Each task runs at once, whatever its priority and mode.
public class DownloadTask {
    public DownloadPriority priority;
    public DownloadMode mode;
    public ProgressCallback progressCallback;
    private final DownloadRequest request;

    public interface ProgressCallback {
        void onProgress(Progress progress);
    }

    // The bytes written so far and the file's length (-1 when the server does not tell it).
    public static class Progress {
        public final long currentBytes;
        public final long totalBytes;

        Progress(long currentBytes, long totalBytes) {
            this.currentBytes = currentBytes;
            this.totalBytes = totalBytes;
        }
    }

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public void start(DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(new File(request.dirPath, request.fileName))) {
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        Progress progress = new Progress(done, total);
                        if (progressCallback != null) {
                            main.post(() -> progressCallback.onProgress(progress));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                main.post(listener::onSuccess);
            } catch (Exception e) {
                main.post(() -> listener.onFailed(new DownloadException(e)));
            }
        }).start();
    }
}
