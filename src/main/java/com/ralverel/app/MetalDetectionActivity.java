/*
 * Registers for magnetic field readings while the screen is resumed and drops them on pause. Each
 * reading's magnitude is written as text and set as the progress bar's value.
 */
package com.ralverel.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Locale;

import yh.wl.R;

// The metal detector: the strength of the magnetic field, which rises near iron.
public class MetalDetectionActivity extends ToolActivity implements SensorEventListener {

    @BindView(R.id.root)
    public ViewGroup root;
    private SensorManager sensorManager;
    private TextView textView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_metal_detection, R.string.金属探测器);
        textView = findViewById(R.id.textView);
        progressBar = findViewById(R.id.progressBar);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no readings arrive while the screen is
        // paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // Magnitude of the three-axis reading in microtesla; for example, (30, 40, 0) gives 50.0.
        float strength = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        // Locale.ROOT keeps the decimal point a dot whatever the device language.
        textView.setText(String.format(Locale.ROOT, "%.1f μT", strength));
        // Rounded to a whole value for the bar, which clamps anything outside its range.
        progressBar.setProgress(Math.round(strength));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
