/*
 * sketch() reads the pixels, turns each to grey, blurs the grey negative with BlurProcessor and
 * divides each grey by the inverted blur, producing a new bitmap. transform() uses that result as
 * is, ignoring the pool and target size, and the fixed ID keys Glide's disk cache.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import blur.BlurProcessor;

// Turns a picture into a pencil sketch: its grey values dodged by their blurred negative, so that flat
// areas go white and edges stay dark.
public class SketchTransformation extends BitmapTransformation {
    private static final byte[] ID = "filters.SketchTransformation".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return sketch(toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    public static Bitmap sketch(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] grey = new int[w * h];
        int[] negative = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Weighted grey: red 200, green 100 and blue 50 give 60 + 59 + 5.5, which is truncated
            // to 124.
            grey[i] = (int) (0.30 * (p >> 16 & 0xFF) + 0.59 * (p >> 8 & 0xFF) + 0.11 * (p & 0xFF));
            negative[i] = Color.rgb(255 - grey[i], 255 - grey[i], 255 - grey[i]);
        }
        BlurProcessor.blur(Bitmap.createBitmap(negative, w, h, Bitmap.Config.ARGB_8888), 5)
                .getPixels(negative, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int blurred = negative[i] & 0xFF;
            // Colour dodge: where the blurred negative matches the pixel's own (131), 124 × 255 /
            // 124 gives 255, which is white; near an edge, a blurred 100 gives 124 × 255 / 155 =
            // 204. The value 255 is caught first to avoid dividing by zero.
            int value = blurred == 255 ? 255 : Math.min(255, grey[i] * 255 / (255 - blurred));
            pixels[i] = Color.rgb(value, value, value);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
