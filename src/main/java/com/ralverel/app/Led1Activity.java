/*
 * Shows a full-screen scrolling text display: onCreate hides the system bars, then reads the text,
 * text color, size, scroll speed and background color from the launching intent and hands them to
 * a MarqueeView.
 */
package com.ralverel.app;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralverel.app.widget.MarqueeView;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import yh.wl.R;

public class Led1Activity extends AppCompatActivity {

	private MarqueeView mv;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led1);
        final StatusBarHelper helper = StatusBarHelper.with(this);
        helper.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        helper.barParams.fullScreen = true;
        helper.init();
        mv = findViewById(R.id.mv);
        mv.setContent(getIntent().getStringExtra(StringResolver.resolve("")));
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so
        // the launcher must send a valid one.
        mv.setTextColor(Color.parseColor(getIntent().getStringExtra(StringResolver.resolve(""))));
        // Missing int extras fall back to size 120 and speed 12.
        mv.setTextSize(getIntent().getIntExtra(StringResolver.resolve(""), 120));
        mv.setTextSpeed(getIntent().getIntExtra(StringResolver.resolve(""), 12));
        mv.setBackgroundColor(Color.parseColor(getIntent().getStringExtra(StringResolver.resolve(""))));
    
    }
}
