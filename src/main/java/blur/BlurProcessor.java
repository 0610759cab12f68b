package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

// Blurs pictures: three box blurs in a row, each along the rows and then the columns, come close to a
// Gaussian blur of the same radius; the edges are extended.
public final class BlurProcessor {
    private BlurProcessor() {
    }

    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 3 && radius > 0; i++) {
            pass(pixels, turned, w, h, radius);
            pass(turned, pixels, h, w, radius);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // Averages each pixel with its radius neighbours along the rows and writes the result turned,
    // so that the next pass runs along the columns.
    private static void pass(int[] src, int[] dst, int w, int h, int radius) {
        int n = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, src[row + Math.min(Math.max(i, 0), w - 1)], 1);
            }
            for (int x = 0; x < w; x++) {
                dst[x * h + y] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, src[row + Math.min(x + radius + 1, w - 1)], 1);
                add(sum, src[row + Math.max(x - radius, 0)], -1);
            }
        }
    }

    private static void add(int[] sum, int pixel, int sign) {
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * (pixel >> 16 & 0xFF);
        sum[2] += sign * (pixel >> 8 & 0xFF);
        sum[3] += sign * (pixel & 0xFF);
    }

    // Blurs a picture with the given settings and shows the result in an image view, on a worker
    // thread when async.
    public static class BlurTask {
        private final Bitmap bitmap;
        private final BlurParams params;
        private final boolean async;

        public BlurTask(Context context, Bitmap bitmap, BlurParams params, boolean async) {
            this.bitmap = bitmap;
            this.params = params;
            this.async = async;
        }

        public void execute(ImageView target) {
            if (async) {
                new Thread(() -> {
                    Bitmap blurred = blur(bitmap, params.radius);
                    target.post(() -> target.setImageBitmap(blurred));
                }).start();
            } else {
                target.setImageBitmap(blur(bitmap, params.radius));
            }
        }
    }
}
