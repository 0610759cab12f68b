/*
 * Touches build a Path: down starts it (creating the buffer at the view's size on the first
 * touch), move extends it, and up stores it as a DrawingStep with a copy of the current paint,
 * then calls the callback. After each event the path so far is drawn onto the buffer, and onDraw
 * copies the buffer to the screen. redraw() rebuilds the buffer from drawingList.
 */
package com.ralverel.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The drawing board: each touch stroke is drawn with the pen (or erased) into a buffer bitmap and kept
// as a step, so that the screen can undo, redo and clear. Its drawing cache is on for saving.
public class PaletteView extends View {

    public enum Mode { DRAW, ERASER }

    public interface Callback {
        void onStateChanged();
    }

    // One stroke and the paint it was drawn with.
    public static class DrawingStep {
        final Path path;
        final Paint paint;

        DrawingStep(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /**
     * Only finished strokes are added, in drawing order, which is the order redraw() replays them
     * in.
     */
    public List<DrawingStep> drawingList;
    public List<DrawingStep> removedList;
    public boolean hasDrawn;
    public Bitmap bufferBitmap;
    public Callback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Canvas bufferCanvas;
    private Path path;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        setPenRawSize(6);
        setDrawingCacheEnabled(true);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    // The pen's width in dp.
    public void setPenRawSize(int size) {
        // For example, 6 dp on a density of 2.0 gives a 12 px stroke.
        paint.setStrokeWidth(size * getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        // CLEAR makes stroked pixels of the buffer transparent, so erasing is a stroke like any
        // other and is replayed the same way.
        paint.setXfermode(mode == Mode.ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    // Draws the kept steps again on a cleared buffer.
    public void redraw() {
        if (bufferBitmap != null) {
            // The buffer is cleared first so that steps no longer in the list do not linger under
            // the replayed ones.
            bufferBitmap.eraseColor(Color.TRANSPARENT);
            for (DrawingStep step : drawingList) {
                bufferCanvas.drawPath(step.path, step.paint);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bufferBitmap != null) {
            canvas.drawBitmap(bufferBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bufferBitmap == null) {
                    // Sized once, on the first touch, at the size the view has at that moment.
                    bufferBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    bufferCanvas = new Canvas(bufferBitmap);
                }
                path = new Path();
                // A zero-length segment, so that a tap without movement still leaves a round dot.
                path.moveTo(x, y);
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (drawingList == null) {
                    drawingList = new ArrayList<>();
                }
                // The paint is copied so that later colour, size or mode changes leave this stroke
                // unchanged.
                drawingList.add(new DrawingStep(path, new Paint(paint)));
                hasDrawn = true;
                if (callback != null) {
                    callback.onStateChanged();
                }
                break;
            default:
                // Other actions, such as cancel, are not consumed and draw nothing.
                return false;
        }
        bufferCanvas.drawPath(path, paint);
        invalidate();
        return true;
    }
}
