package downloader;

// Why a download failed.
public class DownloadException extends Exception {
    public DownloadException(Throwable cause) {
        super(cause);
    }
}
