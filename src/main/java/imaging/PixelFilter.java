/*
 * Copies the source's pixels into an array and walks the grid blocks that touch the area, row by
 * row. Each block is clipped to the area and its pixels are replaced by their per-channel mean. A
 * new ARGB_8888 bitmap is then built from the array, so the source is left as it was.
 * pixelateBlocks is the whole-picture case with the grid anchored at the top left.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.Rect;

// Pixelates pictures: each square block of the grid takes the average colour of its pixels.
public final class PixelFilter {
    private PixelFilter() {
    }

    // Pixelates the area (the whole picture when null) on a grid of size-pixel blocks that starts
    // offset pixels from the picture's top left corner.
    public static Bitmap pixelate(Bitmap source, int offset, Rect area, int size) {
        int w = source.getWidth();
        int h = source.getHeight();
        Rect part = area != null ? area : new Rect(0, 0, w, h);
        // The area must lie inside the picture, because the loops index this array directly.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // floorMod steps back to the grid line at or above the area's edge, even for negative
        // differences: top 10, offset 3, size 8 gives floorMod(7, 8) = 7, so the first block
        // starts at 3 and is clipped to rows 10 to 10. size must be positive.
        for (int top = part.top - Math.floorMod(part.top - offset, size); top < part.bottom; top += size) {
            for (int left = part.left - Math.floorMod(part.left - offset, size); left < part.right; left += size) {
                Rect block = new Rect(Math.max(left, part.left), Math.max(top, part.top),
                        Math.min(left + size, part.right), Math.min(top + size, part.bottom));
                long[] sum = new long[4];
                for (int y = block.top; y < block.bottom; y++) {
                    for (int x = block.left; x < block.right; x++) {
                        int p = pixels[y * w + x];
                        // Alpha needs the unsigned shift so a set top bit does not sign-extend;
                        // the other channels are masked to one byte.
                        sum[0] += p >>> 24;
                        sum[1] += p >> 16 & 0xFF;
                        sum[2] += p >> 8 & 0xFF;
                        sum[3] += p & 0xFF;
                    }
                }
                // Pixel count of the clipped block; it is never zero for a block the loops reach,
                // since every such block overlaps the area.
                long n = (long) block.width() * block.height();
                // Integer division truncates each mean: red values 10 and 11 average to 10.
                int average = (int) (sum[0] / n << 24 | sum[1] / n << 16 | sum[2] / n << 8 | sum[3] / n);
                for (int y = block.top; y < block.bottom; y++) {
                    for (int x = block.left; x < block.right; x++) {
                        pixels[y * w + x] = average;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap pixelateBlocks(Bitmap source, int size) {
        return pixelate(source, 0, null, size);
    }
}
