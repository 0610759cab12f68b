package com.ralverel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// A ruler down the left edge, to scale of the screen's vertical density (ydpi): unit type 1 marks
// millimetres with a number each centimetre, any other type tenths of an inch with a number each inch.
public class RulerView extends View {
    private final Paint paint = new Paint();
    private int unitType;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ydpi = getResources().getDisplayMetrics().ydpi;
        float unit = unitType == 1 ? ydpi / 2.54f : ydpi;
        float step = unit / 10;
        float mm = ydpi / 25.4f;
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            float length = i % 10 == 0 ? 8 * mm : i % 5 == 0 ? 5 * mm : 3 * mm;
            canvas.drawLine(0, y, length, y, paint);
            if (i % 10 == 0 && i > 0) {
                canvas.drawText(String.valueOf(i / 10), 9 * mm, y + paint.getTextSize() / 3, paint);
            }
        }
    }
}
