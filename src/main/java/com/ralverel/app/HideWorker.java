package com.ralverel.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.mediascan.ImageSaveTask;
import app.mediascan.ProgressUpdateTask;

import util.ImageSaver;

// Makes the hidden picture of the PictureHide screen on a background thread: in grey, the first
// picture on a light background and the second on a dark one. Its progress goes to the screen's bar,
// and the result is saved.
public class HideWorker implements Runnable {
    public final PictureHideActivity host;
    public final Activity activity;
    private final Bitmap first;
    private final Bitmap second;

    public HideWorker(PictureHideActivity host, Bitmap first, Bitmap second) {
        this.host = host;
        this.activity = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        int width = first.getWidth();
        int height = first.getHeight();
        Bitmap dark = Bitmap.createScaledBitmap(second, width, height, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        int[] darkRow = new int[width];
        for (int y = 0; y < height; y++) {
            first.getPixels(row, 0, width, 0, y, width, 1);
            dark.getPixels(darkRow, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                row[x] = pixel(row[x], darkRow[x]);
            }
            result.setPixels(row, 0, width, 0, y, width, 1);
            host.runOnUiThread(new ProgressUpdateTask(this, (y + 1) / (float) height));
        }
        ImageSaver.showLoading(host);
        host.runOnUiThread(new ImageSaveTask(this, result, 0));
    }

    // The first picture's grey is lifted into 128..255, the second's lowered into 0..127; the pixel's
    // alpha and grey make it show the first over white and the second over black.
    static int pixel(int light, int dark) {
        int top = 128 + grey(light) / 2;
        int bottom = grey(dark) / 2;
        int alpha = 255 - top + bottom;
        int grey = alpha == 0 ? 0 : Math.min(255, bottom * 255 / alpha);
        return Color.argb(alpha, grey, grey, grey);
    }

    private static int grey(int color) {
        return (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
    }
}
