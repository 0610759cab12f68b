package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.IOException;

import dialog.TipDialogBuilder;
import util.ImageSaver;

import yh.wl.R;

// Saves a picture that a screen's SaveCallback loaded into the shared pictures folder, off the main
// thread, has it scanned, then closes the loading dialog and tells where it went.
public class SaveBitmapTask implements Runnable {
    private final View view;
    private final Bitmap bitmap;

    public SaveBitmapTask(CustomTarget<Bitmap> callback, View view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        save((Activity) view.getContext(), bitmap);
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
