package com.ralverel.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import yh.wl.R;

// The spirit level: the tilt of the phone from the accelerometer, as angles and a bubble.
public class LevelActivity extends ToolActivity implements SensorEventListener {

    private SensorManager sensorManager;
    private TextView textView;
    private View bubble;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_level, R.string.水平仪);
        textView = findViewById(R.id.textView);
        bubble = findViewById(R.id.bubble);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    // The bubble rises to the higher edge, at the rim of its dial from 90 degrees on.
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] tilt = tilt(event.values);
        textView.setText(String.format(Locale.ROOT, "X %.1f°  Y %.1f°", tilt[0], tilt[1]));
        float room = (((View) bubble.getParent()).getWidth() - bubble.getWidth()) / 2f;
        bubble.setTranslationX(room * Math.max(-1, Math.min(1, tilt[0] / 90)));
        bubble.setTranslationY(-room * Math.max(-1, Math.min(1, tilt[1] / 90)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Degrees the right edge and the top edge stand above the level, from the gravity reading.
    static float[] tilt(float[] gravity) {
        return new float[]{(float) Math.toDegrees(Math.atan2(gravity[0], gravity[2])),
                (float) Math.toDegrees(Math.atan2(gravity[1], gravity[2]))};
    }
}
