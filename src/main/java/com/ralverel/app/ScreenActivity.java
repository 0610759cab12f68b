/*
 * Shows a full-screen area whose background changes on each tap, stepping through three colours
 * tracked by the position counter and then closing the activity. It finds its one view with
 * findViewById instead of ButterKnife.
 */
package com.ralverel.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import statusbar.StatusBarHelper;

import yh.wl.R;

public class ScreenActivity extends AppCompatActivity  {
	
	/**
	 * Counts the colours shown so far, from 0 before the first tap to 3 after the last colour; the
	 * next tap then finishes the activity.
	 */
	private int position = 0;
	
	private LinearLayout linear1;
	
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_screen);
		
		final StatusBarHelper systemBar = StatusBarHelper.with(ScreenActivity.this);
		systemBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
		systemBar.fullScreen(true);
		systemBar.init();
		
		linear1 = findViewById(R.id.linear1);
		linear1.setOnClickListener(this::changeColor);
	}
	
	
	// Each tap shows the next colour; the tap after the last one closes the screen
	private void changeColor(View _view) {
		// The checks run from 3 down to 0 so that each tap advances one step only: after position
		// goes from 1 to 2, the later test for 0 is false. In ascending order, a single tap would
		// run every branch and finish at once.
		if (position == 3) {
			// finish() does not return from this method, so the checks below still run; they are
			// all false because position stays 3.
			finish();
		}
		if (position == 2) {
			linear1.setBackgroundColor(Color.WHITE);
			position++;
		}
		if (position == 1) {
			linear1.setBackgroundColor(0xFF0000FE);
			position++;
		}
		if (position == 0) {
			linear1.setBackgroundColor(0xFF00FF01);
			position++;
		}
	}
}
