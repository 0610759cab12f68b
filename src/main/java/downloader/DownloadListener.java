package downloader;

// The outcome of a download task, told on the main thread.
public interface DownloadListener {
    void onSuccess();

    void onFailed(DownloadException exception);
}
