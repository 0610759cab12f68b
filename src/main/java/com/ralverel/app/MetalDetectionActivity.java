package com.ralverel.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import statusbar.StatusBarHelper;

import yh.wl.R;

// The metal detector: the strength of the magnetic field, which rises near iron.
public class MetalDetectionActivity extends AppCompatActivity implements SensorEventListener {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    private SensorManager sensorManager;
    private TextView textView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_detection);
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setStatusBarDarkFont(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setFitsSystemWindows(true);
        statusBar.init();
        toolbar.setTitle(getString(R.string.金属探测器));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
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
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        float strength = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        textView.setText(String.format(Locale.ROOT, "%.1f μT", strength));
        progressBar.setProgress(Math.round(strength));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
