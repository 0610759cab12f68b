package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

// Draws a picture as text: on the background colour, the text's characters in turn fill a grid of
// size-pixel cells, each in the picture's colour at its cell's centre.
public final class TextRenderer {
    private TextRenderer() {
    }

    public static Bitmap render(Bitmap source, int background, String text, int size) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.eraseColor(background);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        int next = 0;
        for (int y = 0; y < h; y += size) {
            for (int x = 0; x < w; x += size) {
                paint.setColor(source.getPixel(Math.min(x + size / 2, w - 1), Math.min(y + size / 2, h - 1)));
                int end = text.offsetByCodePoints(next, 1);
                canvas.drawText(text, next, end, x + size / 2f, y + (size - paint.ascent() - paint.descent()) / 2, paint);
                next = end < text.length() ? end : 0;
            }
        }
        return result;
    }
}
