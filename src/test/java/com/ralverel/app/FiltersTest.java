/*
 * Robolectric tests that check the picture filters' rules on small bitmaps made in the test. They
 * cover blur, grey, pixel blocks and low-poly triangles, and read single pixels of each result.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import blur.BlurProcessor;
import imaging.PixelFilter;
import lowpoly.LowPolyTask;

// The rules the picture filters rest on, on small pictures made here.
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    private static Bitmap filled(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void blurKeepsAFlatPictureFlatUpToItsEdges() {
        // A 9×7 picture of one semi-transparent colour, blurred with radius 4. The corners must
        // keep the exact colour, so the edge handling brings in no outside pixels.
        Bitmap blurred = BlurProcessor.blur(filled(9, 7, 0x80336699), 4);
        assertEquals(0x80336699, blurred.getPixel(0, 0));
        assertEquals(0x80336699, blurred.getPixel(8, 6));
    }

    @Test
    public void greyMakesEveryPixelOpaque() {
        // The input is red with alpha 0; the result must be grey with alpha 255.
        assertEquals(Color.rgb(76, 76, 76), PictureGreyActivity.convertGreyImg(filled(2, 2, 0x00FF0000)).getPixel(1, 1));
    }

    @Test
    public void pixelBlocksAverageAndShrinkAtTheEdges() {
        Bitmap picture = filled(5, 5, Color.BLACK);
        picture.setPixel(0, 0, Color.WHITE);
        picture.setPixel(4, 4, Color.BLUE);
        Bitmap blocks = PixelFilter.pixelateBlocks(picture, 2);
        // With block size 2, the block at 0..1 × 0..1 holds one white and three black pixels. (255
        // + 0 + 0 + 0) / 4 = 63.75 truncates to 63.
        assertEquals(Color.rgb(63, 63, 63), blocks.getPixel(1, 1));
        // On a 5-wide picture the last blocks start at 4 and are one pixel wide, so the blue
        // corner stays alone. Its neighbour (3,4), in the block at x 2..3, stays black.
        assertEquals(Color.BLUE, blocks.getPixel(4, 4));
        assertEquals(Color.BLACK, blocks.getPixel(3, 4));
    }

    @Test
    public void lowPolyTrianglesCoverTheWholePicture() {
        // Seeded with Random(0) so the triangles are the same on each run. On a solid red picture
        // any pixel that is not red marks a spot no triangle filled.
        Bitmap result = LowPolyTask.lowPoly(filled(200, 150, Color.RED), 1200, new Random(0));
        int[] pixels = new int[200 * 150];
        result.getPixels(pixels, 0, 200, 0, 0, 200, 150);
        for (int pixel : pixels) {
            assertEquals(Color.RED, pixel);
        }
    }
}
