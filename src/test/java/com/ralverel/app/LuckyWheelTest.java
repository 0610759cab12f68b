/*
 * Tests the wheel widgets on the inflated 做决定 layout without starting its activity. One test sets
 * startAngle on RotatePan by hand and checks the entry it selects. The other runs a ValueAnimator
 * wired to RotateUpdateListener and RotateEndListener. That spin checks the go button's state and
 * the position handed to LuckPanLayout's end listener.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ralverel.app.widget.LuckPanLayout;
import com.ralverel.app.widget.RotateEndListener;
import com.ralverel.app.widget.RotatePan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import animation.RotateUpdateListener;
import yh.wl.R;

// The wheel of 做决定. Its screen does not open here: its saved entries' file name is hidden (see the report).
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {

    /**
     * Inflates the layout under the app theme, so the widgets that read theme attributes can be
     * built outside an activity.
     */
    private static View wheelScreen() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_lucky_wheel, null);
    }

    @Test
    public void wheelIndexFromTheStopAngle() {
        RotatePan pan = wheelScreen().findViewById(R.id.rotatePan);
        pan.setNames(new ArrayList<>(Arrays.asList("a", "b", "c", "d")));
        // With four names a sector is 90°. The expected indexes follow (360 − angle mod 360) / 90,
        // rounded down, mod 4. For example 45 → 315/90 = 3; 3·360 + 225 → 135/90 = 1; 360 → 360/90
        // = 4 → 0.
        int[][] stops = {{45, 3}, {315, 0}, {3 * 360 + 225, 1}, {360, 0}};
        for (int[] stop : stops) {
            pan.startAngle = stop[0];
            assertEquals(stop[1], pan.selectedIndex());
        }
        pan.setNames(new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7")));
        // With seven names, 722 mod 360 = 2, and 358 / (360/7) ≈ 6.96 gives entry 6.
        pan.startAngle = 2 * 360 + 2;
        assertEquals(6, pan.selectedIndex());
    }

    @Test
    public void aSpinEndsOnOneEntryAndReportsIt() {
        LuckPanLayout layout = wheelScreen().findViewById(R.id.luckPanLayout);
        RotatePan pan = layout.rotatePan;
        pan.setNames(new ArrayList<>(Arrays.asList("a", "b", "c", "d")));
        int[] reported = {-1};
        layout.setAnimationEndListener(position -> reported[0] = position);
        // Disables the start button as a spin would, so the end listener has something to
        // re-enable.
        layout.setStartBtnEnable(false);
        // The spin ends two full turns plus two sectors and the offset past zero. The assertion
        // below expects 2·360 + 225, which maps to entry 1 as in the index test.
        ValueAnimator spin = ValueAnimator.ofInt(pan.startAngle, 2 * 360 + 2 * pan.sectorAngle + pan.sectorOffset);
        spin.setDuration(1000);
        spin.addUpdateListener(new RotateUpdateListener(pan));
        spin.addListener(new RotateEndListener(pan));
        spin.start();
        assertFalse(layout.findViewById(R.id.go).isEnabled());
        // Advancing the paused main looper by 2 s runs the 1 s animation to its end, firing the
        // update and end listeners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2 * 360 + 225, pan.startAngle);
        assertEquals(1, reported[0]);
        assertTrue(layout.findViewById(R.id.go).isEnabled());
    }
}
