/*
 * Shows the launching intent's text without scrolling: the system bars are hidden and a plain
 * TextView takes the text, text color, size and background color from the intent's extras.
 */
package com.ralverel.app;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import yh.wl.R;

public class Led2Activity extends AppCompatActivity {

	private TextView textView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led2);
        final StatusBarHelper helper = StatusBarHelper.with(this);
        helper.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        helper.init();
        textView = findViewById(R.id.textView);
        textView.setText(getIntent().getStringExtra(StringResolver.resolve("")));
        textView.setTextColor(Color.parseColor(getIntent().getStringExtra(StringResolver.resolve(""))));
        // Without the size extra the size defaults to 120, which TextView.setTextSize reads as
        // scaled pixels.
        textView.setTextSize(getIntent().getIntExtra(StringResolver.resolve(""), 120));
        textView.setBackgroundColor(Color.parseColor(getIntent().getStringExtra(StringResolver.resolve(""))));
    }
}
