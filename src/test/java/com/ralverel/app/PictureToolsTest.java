package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    // The latest tip's message ("" while none shows).
    static String tipText() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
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

    // A pick with no picture (no data, or a file that is no picture) leaves the screen asking for one.
    @Test
    public void compressAsksForAPictureAfterAPickWithoutOne() throws Exception {
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        PictureCompressActivity activity = Robolectric.buildActivity(PictureCompressActivity.class).setup().get();
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK, null);
        File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "no picture".getBytes());
        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        activity.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(yh.wl.R.string.请先选择图片), tipText());
    }

    // The same two picks on the other picture screens (no URI; a file that is no picture): each stays
    // open, and its next tap (where it has one in view) crashes neither it nor a worker thread.
    @Test
    @SuppressWarnings("unchecked")
    public void pictureScreensStayOpenAfterAPickWithoutAPicture() throws Exception {
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false);
        File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        java.nio.file.Files.write(text.toPath(), "no picture".getBytes());
        int button2 = yh.wl.R.id.button2;
        // screen, request code, view tapped next (0: none in view); low-poly's button3, as its button2 reads a hidden colour
        Object[][] screens = {{AvatarMakeActivity.class, 101, 0}, {AvatarMakeActivity.class, 102, 0},
                {ExtractAudioActivity.class, 101, button2}, {GifActivity.class, 101, button2},
                {PictureBlurActivity.class, 101, button2}, {PictureGreyActivity.class, 101, button2},
                {PictureLowPolyActivity.class, 101, yh.wl.R.id.button3}, {PicturePixelActivity.class, 101, button2},
                {PictureSketchActivity.class, 101, button2}, {PictureTextActivity.class, 101, button2},
                {PictureUrlActivity.class, 101, button2}, {VideoWallpaperActivity.class, 101, button2},
                {PictureColorActivity.class, 101, 0}, {PictureHideActivity.class, 102, yh.wl.R.id.fab},
                {PictureNineActivity.class, 101, button2}, {PictureWaterActivity.class, 101, 0}};
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (Object[] screen : screens) {
                for (Intent data : new Intent[]{new Intent(), new Intent().setData(Uri.fromFile(text))}) {
                    Activity activity = Robolectric.buildActivity((Class<Activity>) screen[0]).setup().get();
                    if (activity instanceof PictureHideActivity) {
                        // its first picture a good one, so the tap makes the hidden picture
                        shadowOf(activity).callOnActivityResult(101, Activity.RESULT_OK,
                                new Intent().setData(Uri.fromFile(picture("first.png", Color.WHITE))));
                    }
                    shadowOf(activity).callOnActivityResult((int) screen[1], Activity.RESULT_OK, data);
                    if ((int) screen[2] != 0) {
                        activity.findViewById((int) screen[2]).performClick();
                    }
                    for (int i = 0; i < 30; i++) {
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(10);
                    }
                    assertFalse(activity.isFinishing());
                    assertTrue(screen[0] + " " + data + " " + crashes, crashes.isEmpty());
                }
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // The image search cannot start here (its setup reads a hidden colour): its answer alone.
        Robolectric.buildActivity(SearchImageActivity.class).get().onActivityResult(101, Activity.RESULT_OK, new Intent());
    }

    // A folder where the compressed file would go: the tip tells of the failure, not a saved file.
    @Test
    public void compressTellsWhenItsFileCannotBeWritten() throws Exception {
        PictureCompressActivity activity = pick(PictureCompressActivity.class, picture("blocked.png", Color.WHITE));
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "blocked.pngjpeg").mkdirs());
        activity.button2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(yh.wl.R.string.转换失败), tipText());
    }

    @Test
    public void pixelateWritesBlocksOfAverageColour() throws Exception {
        PicturePixelActivity activity = pick(PicturePixelActivity.class, picture("pixel.png", Color.WHITE));
        activity.seekbar1.setProgress(8);
        activity.button2.performClick();
        waitFor(() -> (shown(activity.img).getPixel(16, 0) & 0xFF) == 127);
        assertEquals(shown(activity.img).getPixel(23, 7), shown(activity.img).getPixel(16, 0));
        assertTrue(new File(tipText().substring(activity.getString(yh.wl.R.string.已保存到).length())).isFile());
    }

    @Test
    public void sketchShowsThePickedPictureAsLines() throws Exception {
        PictureSketchActivity activity = pick(PictureSketchActivity.class, picture("sketch.png", Color.WHITE));
        waitFor(() -> shown(activity.img) != null && shown(activity.img).getPixel(1, 10) == Color.WHITE);
        assertEquals(Color.BLACK, shown(activity.img).getPixel(19, 10));
    }

    @Test
    public void lowPolyFillsTrianglesWithPictureColours() throws Exception {
        PictureLowPolyActivity activity = pick(PictureLowPolyActivity.class, picture("lowpoly.png", Color.WHITE));
        Bitmap picked = shown(activity.img);
        activity.seekbar1.setProgress(300);
        assertEquals(300, lowpoly.LowPolySettings.pointCount);
        activity.button2.performClick();
        waitFor(() -> shown(activity.img) != picked);
        Bitmap result = shown(activity.img);
        assertEquals(Color.BLACK, result.getPixel(2, 10));
        assertEquals(Color.WHITE, result.getPixel(37, 10));
    }

    @Test
    public void textRendersThePickedPictureAsText() throws Exception {
        PictureTextActivity activity = pick(PictureTextActivity.class, picture("text.png", Color.WHITE));
        activity.textInputEditText.setText("字");
        activity.button2.performClick();
        waitFor(() -> !tipText().isEmpty());
        assertTrue(new File(tipText().substring(activity.getString(yh.wl.R.string.已保存到).length())).isFile());
        assertEquals(Color.BLACK, shown(activity.img).getPixel(39, 19));
    }

    @Test
    public void textBackgroundColourComesFromTheWheel() {
        PictureTextActivity activity = Robolectric.buildActivity(PictureTextActivity.class).setup().get();
        activity.ys.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = ColorPictureTest.find(dialog.getWindow().getDecorView(), com.flask.colorpicker.ColorPickerView.class);
        touch(wheel, wheel.getWidth() / 2f);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, activity.ys1.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void gifIsSplitIntoSavedFrames() throws Exception {
        File gif = new File(RuntimeEnvironment.getApplication().getFilesDir(), "two.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write(new java.math.BigInteger("47494638396102000200800000000000ffffff21f904000a0000002c0000000002000200"
                    + "00020284510021f904000a0000002c00000000020002000002028c53003b", 16).toByteArray());
        }
        GifActivity activity = pick(GifActivity.class, gif);
        assertEquals(gif.getPath(), activity.lj.getText().toString());
        activity.button2.performClick();
        waitFor(() -> !tipText().isEmpty());
        File folder = android.os.Environment.getExternalStorageDirectory();
        assertEquals(Color.BLACK, BitmapFactory.decodeFile(new File(folder, "two.gif0").getPath()).getPixel(1, 1));
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(new File(folder, "two.gif1").getPath()).getPixel(1, 1));
    }

    // A picked file that is no GIF, or is gone by the time it is split, is reported as failed.
    @Test
    public void gifThatCannotBeReadIsReportedAsFailed() throws Exception {
        GifActivity notGif = pick(GifActivity.class, picture("still.png", Color.WHITE));
        notGif.button2.performClick();
        waitFor(() -> !tipText().isEmpty());
        assertEquals(notGif.getString(yh.wl.R.string.加载失败), tipText());
        ShadowDialog.reset();

        File gone = picture("gone.gif", Color.WHITE);
        GifActivity activity = pick(GifActivity.class, gone);
        assertTrue(gone.delete());
        activity.button2.performClick();
        waitFor(() -> !tipText().isEmpty());
        assertEquals(activity.getString(yh.wl.R.string.加载失败), tipText());
    }

    @Test
    public void extractAudioShowsThePickedVideo() throws Exception {
        File video = picture("video.mp4", Color.WHITE);
        ExtractAudioActivity activity = pick(ExtractAudioActivity.class, video);
        assertEquals(View.VISIBLE, activity.card.getVisibility());
        assertEquals(video.getPath(), activity.lj.getText().toString());
    }

    // A video with no audio to extract: the loading dialog closes and the tip tells of the failure.
    @Test
    public void extractAudioTellsWhenThereIsNothingToExtract() throws Exception {
        ExtractAudioActivity activity = pick(ExtractAudioActivity.class, picture("silent.mp4", Color.WHITE));
        activity.button2.performClick();
        waitFor(() -> !tipText().isEmpty());
        assertEquals(activity.getString(yh.wl.R.string.提取失败), tipText());
        assertFalse(util.ImageSaver.isLoading());
    }
}
