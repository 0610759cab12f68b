/*
 * Drives the wheel from a running animator: each frame's value becomes the wheel's angle and
 * triggers a redraw.
 */
package animation;

import android.animation.ValueAnimator;

import com.ralverel.app.widget.RotatePan;

// Turns the wheel to each angle of the spin.
public class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final RotatePan pan;

    public RotateUpdateListener(RotatePan pan) {
        this.pan = pan;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator; a float-valued one would throw here.
        pan.startAngle = (int) animation.getAnimatedValue();
        pan.invalidate();
    }
}
