/*
 * Shows the current time as hours, minutes and seconds in a full-screen text view with the bars
 * hidden. It reschedules itself every second, but only while the screen is in the foreground.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import statusbar.StatusBarHelper;

import yh.wl.R;

// The time screen: a full-screen clock that shows the time to the second.
public class ClockActivity extends AppCompatActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
    private TextView textView;
    /**
     * Writes the time and schedules itself again one second later, so one call starts a chain that
     * lasts until removeCallbacks breaks it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            textView.setText(format.format(new Date()));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        statusBar.init();
        textView = findViewById(R.id.textView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the time at once rather than waiting a second, and starts the chain.
        tick.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the chain; without this the handler would keep ticking after the screen is hidden.
        handler.removeCallbacks(tick);
    }
}
