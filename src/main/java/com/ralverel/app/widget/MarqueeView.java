package com.ralverel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

// Scrolling text: the content runs from the right edge to the left, speed pixels a frame, and starts again.
public class MarqueeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    private int speed = 12;
    private float x;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    // The size in sp, as a TextView takes it.
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        x = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(content, x, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
        x -= speed;
        if (x < -paint.measureText(content)) {
            x = getWidth();
        }
        postInvalidateOnAnimation();
    }
}
