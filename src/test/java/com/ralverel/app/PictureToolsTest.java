package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

// The picture screens' jobs, each on a picture handed over as the picker's result would be.
@RunWith(RobolectricTestRunner.class)
public class PictureToolsTest {

    // A picture: left half black, right half the given colour.
    static File picture(String name, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static <T extends Activity> T pick(Class<T> type, File file) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return activity;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    static String tipText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void blurSoftensThePickedPicture() throws Exception {
        PictureBlurActivity activity = pick(PictureBlurActivity.class, picture("blur.png", Color.WHITE));
        waitFor(() -> shown(activity.img) != null && shown(activity.img).getPixel(19, 10) != Color.BLACK);
        int edge = shown(activity.img).getPixel(19, 10) & 0xFF;
        assertTrue(edge > 0 && edge < 255);
    }

    @Test
    public void blurRadiusFollowsTheBar() throws Exception {
        PictureBlurActivity activity = pick(PictureBlurActivity.class, picture("radius.png", Color.WHITE));
        waitFor(() -> shown(activity.img) != null && shown(activity.img).getPixel(19, 10) != Color.BLACK);
        touch(activity.seekbar1, 0);
        waitFor(() -> shown(activity.img).getPixel(19, 10) == Color.BLACK);
        assertEquals(0, activity.seekbar1.getProgress());
    }

    @Test
    public void greyTurnsThePickedPictureGrey() throws Exception {
        PictureGreyActivity activity = pick(PictureGreyActivity.class, picture("grey.png", Color.rgb(200, 100, 50)));
        assertEquals(Color.rgb(124, 124, 124), shown(activity.img).getPixel(30, 10));
    }

    @Test
    public void compressWritesAJpegWhereTheTipSays() throws Exception {
        PictureCompressActivity activity = pick(PictureCompressActivity.class, picture("compress.png", Color.WHITE));
        activity.button2.performClick();
        File saved = new File(tipText().substring(activity.getString(yh.wl.R.string.已保存到).length()));
        assertTrue(saved.isFile());
        byte[] head = new byte[2];
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved)) {
            in.read(head);
        }
        assertEquals(0xFFD8, (head[0] & 0xFF) << 8 | head[1] & 0xFF);
        assertEquals(40, shown(activity.tp2).getWidth());
    }
}
