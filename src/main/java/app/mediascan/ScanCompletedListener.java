package app.mediascan;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.app.BiliBiliActivity;
import com.ralverel.app.PictureSketchActivity;

import tools.BackgroundTask;

// What follows a saved picture's media scan; the mode picks the screen.
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int mode;
    public final Object owner;
    public final String path;

    // A GIF frame: the task's tip follows once all frames are saved, so nothing is left to do.
    public ScanCompletedListener(BackgroundTask task) {
        this.mode = 0;
        this.owner = task;
        this.path = null;
    }

    public ScanCompletedListener(PictureSketchActivity activity, String path) {
        this.mode = 1;
        this.owner = activity;
        this.path = path;
    }

    public ScanCompletedListener(BiliBiliActivity activity, String path) {
        this.mode = 2;
        this.owner = activity;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        if (mode == 2) {
            BiliBiliActivity.onScanCompleted((BiliBiliActivity) owner, path, scannedPath, uri);
        } else if (mode == 1) {
            PictureSketchActivity.onSaveScanCompleted((PictureSketchActivity) owner, path, scannedPath, uri);
        }
    }
}
