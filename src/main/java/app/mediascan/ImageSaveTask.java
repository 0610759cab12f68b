/*
 * Saves a Bitmap to storage away from the calling thread and reports the result. In mode 0 the
 * task starts a new thread that runs a copy of itself in mode 1. It then at once marks both input
 * images ready and clears the host's busy flag, so the host can take new work while the save is
 * still running. Mode 1 writes the file and, on success, asks the media scanner to index it with a
 * MediaScanListener as the callback. On failure it only dismisses the shared loading dialog.
 */
package app.mediascan;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.ralverel.app.HideWorker;
import com.ralverel.app.MediaScanListener;

import util.ImageSaver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageSaveTask implements Runnable {
    public final int mode;
    public final HideWorker owner;
    public final Bitmap bitmap;

    public ImageSaveTask(HideWorker worker, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.owner = worker;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Save on a background thread and mark the inputs ready again.
                HideWorker worker = this.owner;
                Bitmap bitmap = this.bitmap;
                new Thread(new ImageSaveTask(worker, bitmap, 1)).start();
                worker.host.isInputImage1Ready = worker.host.isInputImage2Ready = true;
                worker.host.isHanding = false;
                break;
            default:
                HideWorker worker1 = this.owner;
                Bitmap bitmap1 = this.bitmap;
                String path;
                try {
                    // The file name is a resolved prefix, then the current time formatted by a
                    // resolved pattern, then a resolved suffix.
                    path = ImageSaver.saveBitmap(bitmap1, StringResolver.resolve(""), StringResolver.resolve("") + new SimpleDateFormat(StringResolver.resolve("")).format(new Date()) + StringResolver.resolve(""));
                } catch (IOException e) {
                    // A failed write becomes a null path, which the branch below treats as
                    // failure.
                    path = null;
                }
                if (path != null) {
                    MediaScannerConnection.scanFile(worker1.host, new String[]{path}, null, new MediaScanListener(worker1, path));
                    break;
                } else {
                    ImageSaver.loadingDialog.dismiss();
                    break;
                }
        }
    }
}
