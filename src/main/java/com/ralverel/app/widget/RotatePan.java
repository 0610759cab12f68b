package com.ralverel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The wheel: one sector per entry, the first clockwise from the pointer at the top, turned by
// startAngle degrees clockwise. A spin ends with the pointer in the middle of a sector (sectorOffset).
public class RotatePan extends View {
    private static final int[] COLOURS = {0xFFFFE082, 0xFF90CAF9, 0xFFA5D6A7};
    public int startAngle;
    public int sectorAngle = 360;
    public int sectorOffset = 180;
    private List<String> names = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setNames(List<String> names) {
        this.names = names;
        sectorAngle = 360 / Math.max(1, names.size());
        sectorOffset = sectorAngle / 2;
        invalidate();
    }

    // The entry under the pointer: the sector at (360 - startAngle) degrees clockwise; the last one
    // also takes the few degrees left over when the entries do not divide 360.
    public int selectedIndex() {
        int angle = (360 - startAngle % 360) % 360;
        return Math.min(angle / sectorAngle, Math.max(0, names.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF disc = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        int n = Math.max(1, names.size());
        canvas.save();
        canvas.rotate(startAngle, cx, cy);
        for (int i = 0; i < n; i++) {
            paint.setColor(i == n - 1 && n % 2 == 1 && n > 1 ? COLOURS[2] : COLOURS[i % 2]);
            canvas.drawArc(disc, -90 + i * sectorAngle, i == n - 1 ? 360 - i * sectorAngle : sectorAngle, true, paint);
            if (i < names.size()) {
                double middle = Math.toRadians(-90 + i * sectorAngle + sectorAngle / 2.0);
                canvas.drawText(names.get(i), cx + (float) Math.cos(middle) * radius * 0.65f,
                        cy + (float) Math.sin(middle) * radius * 0.65f, textPaint);
            }
        }
        canvas.restore();
    }
}
