/*
 * Checks the ruler, screen-colour and protractor screens under Robolectric. The ruler is drawn
 * onto a capturing Canvas, the colour screen is clicked through its sequence, and the protractor's
 * camera is checked through Robolectric's camera shadow and the shared CameraController instance.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.ralverel.app.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import camera.CameraController;
import yh.wl.R;

// The device tools that need no sensor: ruler, dead-pixel colours, protractor camera.
@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {

    @Test
    public void rulerMarksEachCentimetreToTheScreenDensity() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView ruler = activity.findViewById(R.id.rulerView);
        ruler.layout(0, 0, 600, 1000);
        List<float[]> lines = new ArrayList<>();
        // Records each drawn line's start y (its position) and end x (its length) in drawing
        // order; other draws are ignored.
        ruler.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(new float[]{y0, x1});
            }
        });
        // ydpi divided by 2.54 is pixels per centimetre; at a ydpi of 160, for example, cm is
        // about 62.99 and each millimetre tick is about 6.299 pixels apart.
        float cm = activity.getResources().getDisplayMetrics().ydpi / 2.54f;
        float longest = lines.get(0)[1];
        // Tick 10 sits one centimetre down and is as long as tick 0, while tick 5 is shorter than
        // both and tick 4 is shorter still.
        assertEquals(cm, lines.get(10)[0], 0.01f);
        assertEquals(longest, lines.get(10)[1], 0.01f);
        assertTrue(lines.get(5)[1] < longest && lines.get(4)[1] < lines.get(5)[1]);
        // One tick per millimetre over the 1000-pixel height, plus the tick at zero; at 6.299
        // pixels per millimetre that is 158 + 1 = 159 lines.
        assertEquals((int) (1000 / (cm / 10)) + 1, lines.size());
    }

    @Test
    public void screenStepsThroughTheTestColoursThenCloses() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        View screen = activity.findViewById(R.id.linear1);
        // Each click shows the next colour in this order; the click after the last one finishes
        // the activity.
        int[] colours = {0xFF00FF01, 0xFF0000FE, 0xFFFFFFFF};
        for (int colour : colours) {
            screen.performClick();
            assertEquals(colour, ((ColorDrawable) screen.getBackground()).getColor());
        }
        assertFalse(activity.isFinishing());
        screen.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void protractorPreviewsTheCameraAndTheSwitchReleasesIt() {
        // CameraController.instance is shared static state, so it is cleared before the test to
        // stop a controller left by another test from being reused.
        CameraController.instance = null;
        ProtractorActivity activity = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.surface);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric does not create the surface on its own, so surfaceCreated is sent to every
        // registered callback to start the preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = CameraController.instance.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());

        View toggle = activity.findViewById(R.id.camera_swicth);
        // The first toggle hides the surface, releases the camera, clears the controller's camera
        // field, and leaves the flash mode off.
        toggle.performClick();
        assertEquals(View.INVISIBLE, surface.getVisibility());
        assertNull(CameraController.instance.camera);
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        toggle.performClick();
        assertEquals(View.VISIBLE, surface.getVisibility());
        // The second toggle opens a new Camera object rather than reusing the released one, and
        // that new camera is previewing.
        assertNotSame(camera, CameraController.instance.camera);
        assertTrue(shadowOf(CameraController.instance.camera).isPreviewing());
    }
}
