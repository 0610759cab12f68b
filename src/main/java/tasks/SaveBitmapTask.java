package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.ralverel.app.Avatar1Activity;
import com.ralverel.app.BiliBiliActivity;
import com.ralverel.app.DeWatermarkActivity;
import com.ralverel.app.GifmakerPictureActivity;
import com.ralverel.app.SgameActivity;
import com.ralverel.app.Wallpaper1Activity;
import com.ralverel.app.WebPictureActivity;

import java.io.IOException;
import java.util.function.Function;

import app.mediascan.ScanCompletedHandler;

import dialog.TipDialogBuilder;
import util.ImageSaver;

import yh.wl.R;

// Saves a picture that a screen's SaveCallback loaded into the shared pictures folder, off the main
// thread, and has it scanned; the scan's handler closes the loading dialog and tells where it went.
// For BiliBili, runs the screen's own save.
public class SaveBitmapTask implements Runnable {
    private final View view;
    private final Bitmap bitmap;
    // The scan's handler for the saved file's path, made for the screen's SaveCallback.
    private final Function<String, ScanCompletedHandler> handler;
    private final BiliBiliActivity biliBili;

    public SaveBitmapTask(GifmakerPictureActivity.Recyclerview1Adapter.SaveCallback callback, View view, Bitmap bitmap) {
        this(view, bitmap, path -> new ScanCompletedHandler(callback, view, path));
    }

    public SaveBitmapTask(Wallpaper1Activity.Recyclerview1Adapter.SaveCallback callback, View view, Bitmap bitmap) {
        this(view, bitmap, path -> new ScanCompletedHandler(callback, view, path));
    }

    public SaveBitmapTask(DeWatermarkActivity.SaveCallback callback, View view, Bitmap bitmap) {
        this(view, bitmap, path -> new ScanCompletedHandler(callback, view, path));
    }

    public SaveBitmapTask(Avatar1Activity.Recyclerview1Adapter.SaveCallback callback, View view, Bitmap bitmap) {
        this(view, bitmap, path -> new ScanCompletedHandler(callback, view, path));
    }

    public SaveBitmapTask(SgameActivity.Recyclerview2Adapter.SaveCallback callback, View view, Bitmap bitmap) {
        this(view, bitmap, path -> new ScanCompletedHandler(callback, view, path));
    }

    public SaveBitmapTask(WebPictureActivity.Recyclerview1Adapter.SaveCallback callback, View view, Bitmap bitmap) {
        this(view, bitmap, path -> new ScanCompletedHandler(callback, view, path));
    }

    private SaveBitmapTask(View view, Bitmap bitmap, Function<String, ScanCompletedHandler> handler) {
        this.view = view;
        this.bitmap = bitmap;
        this.handler = handler;
        this.biliBili = null;
    }

    public SaveBitmapTask(BiliBiliActivity activity) {
        this.view = null;
        this.bitmap = null;
        this.handler = null;
        this.biliBili = activity;
    }

    @Override
    public void run() {
        if (biliBili != null) {
            BiliBiliActivity.runSaveBitmap(biliBili);
            return;
        }
        try {
            String path = ImageSaver.saveBitmap(bitmap, Environment.DIRECTORY_PICTURES, System.currentTimeMillis() + ".png");
            MediaScannerConnection.scanFile(view.getContext(), new String[]{path}, null, handler.apply(path));
        } catch (IOException e) {
            ImageSaver.loadingDialog.dismiss();
        }
    }

    // Saves the picture in the shared pictures folder, has it scanned, then closes the loading dialog and
    // tells where it went (call it off the main thread).
    public static void save(Activity activity, Bitmap bitmap) {
        try {
            String path = ImageSaver.saveBitmap(bitmap, Environment.DIRECTORY_PICTURES, System.currentTimeMillis() + ".png");
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, (scanned, uri) -> {
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder.create(activity).setTitle(R.string.保存成功)
                        .setMessage(activity.getString(R.string.已保存到) + path)
                        .setColor(activity.getResources().getColor(R.color.success)).show();
            });
        } catch (IOException e) {
            ImageSaver.loadingDialog.dismiss();
        }
    }
}
