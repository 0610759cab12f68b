/*
 * Robolectric tests for the picture-making screens. Each screen receives a picture file through
 * PictureToolsTest's pick helper. The tests then read the bitmap shown, the tip text or the files
 * saved. The pure steps PictureNineActivity.cut, PictureWaterActivity.mark and HideWorker.pixel
 * are also checked directly on bitmaps built in the test.
 */
package com.ralverel.app;

import static com.ralverel.app.PictureToolsTest.picture;
import static com.ralverel.app.PictureToolsTest.pick;
import static com.ralverel.app.PictureToolsTest.shown;
import static com.ralverel.app.PictureToolsTest.tipText;
import static com.ralverel.app.PictureToolsTest.touch;
import static com.ralverel.app.PictureToolsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

// Picture colour, nine-grid cut, watermark, hidden picture and QR code, on pictures handed over as the picker's result.
@RunWith(RobolectricTestRunner.class)
public class PictureMakersTest {

    @Test
    public void colourIsReadWhereThePictureIsTouched() throws Exception {
        PictureColorActivity activity = pick(PictureColorActivity.class, picture("color.png", Color.rgb(200, 100, 50)));
        // At three quarters of the width the picture has the given colour; at one quarter it is
        // black, as the second check shows.
        touch(activity.img, activity.img.getWidth() * 0.75f);
        // The text is the colour as ARGB hex: FF alpha, C8 = 200, 64 = 100, 32 = 50.
        assertEquals("#FFC86432", activity.textView.getText().toString());
        assertEquals(Color.rgb(200, 100, 50), activity.ys1.getCardBackgroundColor().getDefaultColor());
        touch(activity.img, activity.img.getWidth() * 0.25f);
        assertEquals("#FF000000", activity.textView.getText().toString());
    }

    @Test
    public void nineGridShowsAndSavesTheNineParts() throws Exception {
        PictureNineActivity activity = pick(PictureNineActivity.class, picture("nine.png", Color.WHITE));
        // The first grid cell's corner is black and the third's is white, so the cells come from
        // different parts of the picture.
        assertEquals(Color.BLACK, shown((ImageView) activity.grid.getChildAt(0)).getPixel(0, 0));
        assertEquals(Color.WHITE, shown((ImageView) activity.grid.getChildAt(2)).getPixel(0, 0));
        activity.button2.performClick();
        waitFor(() -> !tipText().isEmpty());
        // The tip reads 已保存到 followed by the folder. Cutting off that prefix leaves the folder,
        // where exactly one part's name ends in _3.png.
        File[] saved = new File(tipText().substring(activity.getString(yh.wl.R.string.已保存到).length()))
                .listFiles((dir, name) -> name.endsWith("_3.png"));
        assertEquals(1, saved.length);
        assertEquals(Color.WHITE, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(0, 0));
    }

    @Test
    public void gridCellsCoverThePictureEachPixelOnce() {
        Bitmap picture = Bitmap.createBitmap(41, 20, Bitmap.Config.ARGB_8888);
        picture.setPixel(27, 13, Color.RED);
        picture.setPixel(12, 5, Color.BLUE);
        Bitmap[] cells = PictureNineActivity.cut(picture);
        // 41 = 13 + 14 + 14 and 20 = 6 + 7 + 7: the first column and row are one smaller. Red at
        // (27,13) is therefore the first pixel of cell 8, and blue at (12,5) is the last pixel of
        // cell 0.
        assertEquals(13 + 14 + 14, cells[0].getWidth() + cells[1].getWidth() + cells[2].getWidth());
        assertEquals(6 + 7 + 7, cells[0].getHeight() + cells[3].getHeight() + cells[6].getHeight());
        assertEquals(Color.RED, cells[8].getPixel(0, 0));
        assertEquals(Color.BLUE, cells[0].getPixel(12, 5));
    }

    @Test
    public void watermarkFollowsTheTypedText() throws Exception {
        PictureWaterActivity activity = pick(PictureWaterActivity.class, picture("water.png", Color.BLACK));
        Bitmap before = shown(activity.img);
        activity.textInputEditText.setText("田");
        // Typing makes the screen show a new bitmap object, still 40 pixels wide.
        assertTrue(shown(activity.img) != before);
        assertEquals(40, shown(activity.img).getWidth());
    }

    // Drawn in the centre, the text covers pixels there and leaves the corners.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watermarkTextIsDrawnWhereItsPlaceSays() {
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLACK);
        Bitmap marked = PictureWaterActivity.mark(picture, "田", Color.WHITE, 50, 100, 0, 1);
        int lit = 0;
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Counts every pixel the mark turned away from black.
                lit += marked.getPixel(x, y) != Color.BLACK ? 1 : 0;
            }
        }
        assertTrue(lit > 20);
        assertEquals(Color.BLACK, marked.getPixel(0, 0));
        assertEquals(Color.BLACK, marked.getPixel(39, 19));
        // The source bitmap's centre is still black, so mark draws on a copy and leaves its input
        // unchanged.
        assertEquals(Color.BLACK, picture.getPixel(20, 10));
    }

    @Test
    public void hiddenPictureIsMadeWithProgress() throws Exception {
        PictureHideActivity activity = pick(PictureHideActivity.class, picture("light.png", Color.WHITE));
        // Request code 102 hands over the second picture, which must be darker than the first.
        shadowOf(activity).callOnActivityResult(102, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("dark.png", Color.GRAY))));
        activity.fab.performClick();
        ContentLoadingProgressBar bar = activity.findViewById(yh.wl.R.id.progress_bar);
        // The work ends when the progress bar reaches 100 and isHanding is cleared.
        waitFor(() -> bar.getProgress() == 100 && !activity.isHanding);
        assertTrue(activity.isInputImage1Ready && activity.isInputImage2Ready);
    }

    // The hidden pixel shows the first picture's lifted grey over white and the second's lowered grey over black.
    @Test
    public void hideBlendShowsEachPictureOnItsBackground() {
        int[][] pairs = {{Color.WHITE, Color.BLACK}, {Color.BLACK, Color.WHITE}, {Color.GRAY, Color.rgb(200, 100, 50)}};
        for (int[] pair : pairs) {
            int pixel = HideWorker.pixel(pair[0], pair[1]);
            int alpha = Color.alpha(pixel);
            int grey = Color.red(pixel);
            // Grey is (30R + 59G + 11B) / 100; dividing by 200 halves it. So over white the blend
            // must show 128 plus half the first picture's grey, and over black half the second's.
            int top = 128 + (Color.red(pair[0]) * 30 + Color.green(pair[0]) * 59 + Color.blue(pair[0]) * 11) / 200;
            int bottom = (Color.red(pair[1]) * 30 + Color.green(pair[1]) * 59 + Color.blue(pair[1]) * 11) / 200;
            // Over white the shown value is c·a/255 + 255 − a; over black it is c·a/255. For BLACK
            // over WHITE, top = 128 and bottom = 127. So a ≈ 254 and c ≈ 127.5, within the
            // tolerance of 1.
            assertEquals(top, grey * alpha / 255f + 255 - alpha, 1);
            assertEquals(bottom, grey * alpha / 255f, 1);
        }
    }

    @Test
    public void qrCodeShowsTheTextAsAReadableCodeAndSavesIt() throws Exception {
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // Chinese characters, a space and digits all have to survive the round trip.
        activity.textInputEditText.setText("二维码 QR 123");
        activity.button1.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Bitmap code = shown(dialog.findViewById(yh.wl.R.id.imageView));
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing reads the shown code back, so the check covers whether the code is readable, not
        // just its size.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("二维码 QR 123", text);

        dialog.findViewById(yh.wl.R.id.button2).performClick();
        // The saved code goes to the external Pictures folder under a 14-digit name.
        File pictures = new File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_PICTURES);
        waitFor(() -> {
            File[] saved = pictures.listFiles((dir, name) -> name.matches("\\d{14}\\.png"));
            // Until the file exists and is fully written, listFiles or decodeFile may yield null.
            // The resulting exception counts as not yet saved, and waitFor keeps polling.
            try {
                return saved.length == 1 && BitmapFactory.decodeFile(saved[0].getPath()).getWidth() == code.getWidth();
            } catch (RuntimeException stillWriting) {
                return false;
            }
        });
    }
}
