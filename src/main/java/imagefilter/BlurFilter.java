/*
 * Plugs BlurProcessor into Glide's loading pipeline: transform passes the decoded bitmap and the
 * radius to BlurProcessor.blur, ignoring the pool and target size. updateDiskCacheKey mixes the
 * class name and the radius into the cache key, so radius 25 adds "imagefilter.BlurFilter25".
 * Results blurred with different radii are therefore cached apart.
 */
package imagefilter;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import blur.BlurProcessor;

// A Glide transformation that blurs the loaded picture with the given radius.
public class BlurFilter extends BitmapTransformation {
    private final int radius;

    public BlurFilter(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurProcessor.blur(toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("imagefilter.BlurFilter" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
