/*
 * The blinker runnable reposts itself every delayTime ms from attach to detach, flipping blink and
 * redrawing the ring. Callers speed it up with setDelayTime during a spin. onSpinEnd, called by
 * RotateEndListener, restores the idle pace, re-enables the start button and notifies the
 * listener.
 */
package com.ralverel.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import yh.wl.R;

// The wheel's frame: the wheel (R.id.rotatePan), its start button (R.id.go) and a ring of lights
// that blink every delayTime milliseconds (fast while the wheel turns). A spin's end is reported
// to the AnimationEndListener with the entry's index.
public class LuckPanLayout extends FrameLayout {
    public static final int IDLE_DELAY = 500;
    public RotatePan rotatePan;
    private View startBtn;
    private AnimationEndListener animationEndListener;
    private int delayTime = IDLE_DELAY;
    private boolean blink;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A new delay takes effect at the next repost, since each run reads delayTime afresh.
     */
    private final Runnable blinker = new Runnable() {
        @Override
        public void run() {
            blink = !blink;
            invalidate();
            postDelayed(this, delayTime);
        }
    };

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw unless this flag is cleared, and the lights are drawn there.
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rotatePan = findViewById(R.id.rotatePan);
        startBtn = findViewById(R.id.go);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(blinker);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop once the view leaves the window.
        removeCallbacks(blinker);
        super.onDetachedFromWindow();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setStartBtnEnable(boolean enable) {
        startBtn.setEnabled(enable);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    void onSpinEnd(int position) {
        setDelayTime(IDLE_DELAY);
        setStartBtnEnable(true);
        // The listener must be set before any spin ends.
        animationEndListener.endAnimation(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sixteen lights sit 22.5 degrees apart, and even and odd ones swap between yellow and
        // white on each blink. With a 300 px square, the radius is 150, each light has a radius of
        // 5, and its centre sits 140 px from the middle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dot = radius / 30;
        for (int i = 0; i < 16; i++) {
            paint.setColor((i % 2 == 0) == blink ? 0xFFFFEB3B : 0xFFFFFFFF);
            double angle = Math.toRadians(i * 22.5);
            canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * (radius - dot * 2),
                    getHeight() / 2f + (float) Math.sin(angle) * (radius - dot * 2), dot, paint);
        }
    }
}
