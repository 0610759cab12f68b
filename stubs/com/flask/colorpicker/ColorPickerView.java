/*
 * Draws density rings of dots, with ring r holding 6r dots and ring 0 a single white centre. Every
 * touch selects the nearest dot's hue and saturation while keeping the current alpha. Changed
 * listeners hear every setColor; selected listeners hear only the finger's lifting.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the colour-picker library's wheel, which no registry serves: rings of colour dots, the
// hue going round and the saturation growing outwards; a touch selects the nearest dot's colour.
public class ColorPickerView extends View {

    /**
     * Only FLOWER is declared here; the library's enum also offers CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final List<OnColorChangedListener> changedListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int color = Color.WHITE;
    private int editTextColor = Color.BLACK;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changedListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void setColorEditTextColor(int color) {
        editTextColor = color;
    }

    public int getColorEditTextColor() {
        return editTextColor;
    }

    public int getSelectedColor() {
        return color;
    }

    // Sets the colour without a touch (initial colour, typed colour, alpha slider).
    public void setColor(int color) {
        this.color = color;
        invalidate();
        for (OnColorChangedListener listener : changedListeners) {
            listener.onColorChanged(color);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(size, size);
    }

    // Calls back with each dot's centre, size and colour; ring 0 is the white centre.
    private void forEachDot(DotAction action) {
        float half = getWidth() / 2f;
        float step = half / density;
        for (int ring = 0; ring < density; ring++) {
            int count = Math.max(1, ring * 6);
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(angle);
                int dot = Color.HSVToColor(new float[]{hue, ring / (density - 1f), 1f});
                action.dot(half + (float) (Math.cos(angle) * ring * step),
                        half - (float) (Math.sin(angle) * ring * step), step * (0.2f + 0.25f * ring / density), dot);
            }
        }
    }

    private interface DotAction {
        void dot(float x, float y, float radius, int color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        forEachDot((x, y, radius, dot) -> {
            paint.setColor(dot);
            canvas.drawCircle(x, y, radius, paint);
            if (dot == (color | 0xFF000000)) {
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(x, y, radius / 2, paint);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] best = {Float.MAX_VALUE};
        int[] picked = new int[1];
        forEachDot((x, y, radius, dot) -> {
            float distance = (x - event.getX()) * (x - event.getX()) + (y - event.getY()) * (y - event.getY());
            if (distance < best[0]) {
                best[0] = distance;
                picked[0] = dot;
            }
        });
        setColor((picked[0] & 0xFFFFFF) | (color & 0xFF000000));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : selectedListeners) {
                listener.onColorSelected(color);
            }
        }
        return true;
    }
}
