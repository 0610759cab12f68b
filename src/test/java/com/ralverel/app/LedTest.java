/*
 * Robolectric test that presses LedActivity's mode buttons b1 and b2. It checks that the speed
 * card sd hides or shows, and which screen the fab starts: Led2 after b1, Led1 after b2.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yh.wl.R;

// The LED screen's mode: static text (Led2) without the speed card, scrolling text (Led1) with it.
@RunWith(RobolectricTestRunner.class)
public class LedTest {

    @Test
    public void modeTogglesSpeedCardAndScreen() {
        LedActivity activity = Robolectric.buildActivity(LedActivity.class).setup().get();
        activity.textInputEditText.setText("LED");

        // b1 hides the speed card, and the fab then starts Led2Activity.
        activity.findViewById(R.id.b1).performClick();
        assertEquals(View.GONE, activity.sd.getVisibility());
        activity.fab.performClick();
        assertEquals(Led2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // b2 shows the speed card again, and the fab now starts Led1Activity.
        activity.findViewById(R.id.b2).performClick();
        assertEquals(View.VISIBLE, activity.sd.getVisibility());
        activity.fab.performClick();
        assertEquals(Led1Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
