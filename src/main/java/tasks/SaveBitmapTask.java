package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.ralverel.app.BiliBiliActivity;

import java.io.IOException;

import dialog.TipDialogBuilder;
import util.ImageSaver;

import yh.wl.R;

// Saves a picture that a screen's SaveCallback loaded into the shared pictures folder, off the main
// thread, has it scanned, then closes the loading dialog and tells where it went; for BiliBili, runs
// the screen's own save.
public class SaveBitmapTask implements Runnable {
    private final View view;
    private final Bitmap bitmap;
    private final BiliBiliActivity biliBili;

    public SaveBitmapTask(CustomTarget<Bitmap> callback, View view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
        this.biliBili = null;
    }

    public SaveBitmapTask(BiliBiliActivity activity) {
        this.view = null;
        this.bitmap = null;
        this.biliBili = activity;
    }

    @Override
    public void run() {
        if (biliBili != null) {
            BiliBiliActivity.runSaveBitmap(biliBili);
        } else {
            save((Activity) view.getContext(), bitmap);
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
