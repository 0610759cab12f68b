package com.ralverel.app;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import yh.wl.R;

public class Led2Activity extends AppCompatActivity {

	private TextView mv;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led2);
        final StatusBarHelper helper = StatusBarHelper.with(this);
        helper.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        helper.init();
        mv = findViewById(R.id.textView);
        mv.setText(getIntent().getStringExtra(StringResolver.resolve("")));
        mv.setTextColor(Color.parseColor(getIntent().getStringExtra(StringResolver.resolve(""))));
        mv.setTextSize(getIntent().getIntExtra(StringResolver.resolve(""), 120));
        mv.setBackgroundColor(Color.parseColor(getIntent().getStringExtra(StringResolver.resolve(""))));
    }
}
