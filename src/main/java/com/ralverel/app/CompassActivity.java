/*
 * Keeps the latest accelerometer and magnetometer readings, turns them into a heading with a
 * rotation matrix, and shows it as a number and as the rotation of a dial image. Listeners are
 * registered only between onResume and onPause.
 */
package com.ralverel.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import yh.wl.R;

// The compass: the heading of the phone's top edge from the magnetic and acceleration sensors.
public class CompassActivity extends ToolActivity implements SensorEventListener {

    /**
     * Both arrays start all zeros, so no heading comes out until each sensor has reported at least
     * once.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private SensorManager sensorManager;
    private TextView textView;
    private ImageView dial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_compass, R.string.指南针);
        textView = findViewById(R.id.textView);
        dial = findViewById(R.id.imageView);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each event updates only its own sensor's vector; the other keeps its last reading.
        float[] target = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic;
        System.arraycopy(event.values, 0, target, 0, 3);
        float heading = heading(gravity, geomagnetic);
        if (!Float.isNaN(heading)) {
            // Rounding can reach 360, for example 359.6 rounds to 360, and % 360 shows it as 0°.
            textView.setText(Math.round(heading) % 360 + "°");
            // Turning the dial against the heading keeps its north mark pointing at magnetic
            // north.
            dial.setRotation(-heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Degrees clockwise from magnetic north to the phone's top edge; NaN while the vectors give no direction.
    static float heading(float[] gravity, float[] geomagnetic) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        // getRotationMatrix returns false when gravity is too weak, as in free fall or before the
        // first reading, or when the field is too nearly parallel to gravity.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return Float.NaN;
        }
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth arrives in radians between -π and π. Adding 360 before the modulo maps, for
        // example, -90° to 270°.
        return (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
    }
}
