package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import yh.wl.R;

// The sensor tools and the clock, fed the readings the device's sensors would give.
@RunWith(RobolectricTestRunner.class)
public class SensorToolsTest {
    private static final float G = 9.81f;

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors()).addSensor(sensor);
        return sensor;
    }

    private static void send(Sensor sensor, float x, float y, float z) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void compassShowsTheHeadingOfTheTopEdge() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        send(accelerometer, 0, 0, G);
        send(magnetometer, 22, 0, -42);
        assertEquals("270°", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(-270, activity.findViewById(R.id.imageView).getRotation(), 0.5f);
    }

    @Test
    public void headingFromTheFieldVectors() {
        float[] flat = {0, 0, G};
        assertEquals(0, CompassActivity.heading(flat, new float[]{0, 22, -42}), 0.5f);
        float[] onEdge = {G, 0, 0};
        assertEquals(90, CompassActivity.heading(onEdge, new float[]{-42, 0, 22}), 0.5f);
        assertTrue(Float.isNaN(CompassActivity.heading(flat, new float[]{0, 0, -42})));
    }

    @Test
    public void levelShowsTheTiltAnglesAndMovesTheBubbleUp() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        double a = Math.toRadians(30);
        send(accelerometer, (float) (G * Math.sin(a)), 0, (float) (G * Math.cos(a)));
        TextView text = activity.findViewById(R.id.textView);
        View bubble = activity.findViewById(R.id.bubble);
        assertEquals("X 30.0°  Y 0.0°", text.getText().toString());
        assertTrue(bubble.getTranslationX() > 0);
        send(accelerometer, 0, -G, 0);
        assertEquals("X 0.0°  Y -90.0°", text.getText().toString());
        float room = (((View) bubble.getParent()).getWidth() - bubble.getWidth()) / 2f;
        assertEquals(room, bubble.getTranslationY(), 0.01f);
        assertEquals(0, bubble.getTranslationX(), 0.01f);
    }

    @Test
    public void metalDetectorShowsTheFieldStrength() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MetalDetectionActivity activity = Robolectric.buildActivity(MetalDetectionActivity.class).setup().get();
        send(magnetometer, 30, 40, 0);
        assertEquals("50.0 μT", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void clockShowsTheTimeAndTicksEachSecond() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        String before = format.format(new Date());
        ClockActivity activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
        TextView clock = activity.findViewById(R.id.textView);
        assertTrue(Arrays.asList(before, format.format(new Date())).contains(clock.getText().toString()));
        clock.setText("");
        before = format.format(new Date());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Arrays.asList(before, format.format(new Date())).contains(clock.getText().toString()));
    }
}
