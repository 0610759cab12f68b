/*
 * Shows a full-screen ruler: binds the single RulerView, hides the system bars through
 * StatusBarHelper and sets the ruler's unit type.
 */
package com.ralverel.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralverel.app.widget.RulerView;

import statusbar.StatusBarHelper;

import yh.wl.R;

public class RulerActivity extends AppCompatActivity  {
	
	
	@BindView(R.id.rulerView) public RulerView rulerView;
	
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ruler);
		ButterKnife.bind(this);
		
		final StatusBarHelper systemBar = StatusBarHelper.with(RulerActivity.this);
		// The bars are hidden here rather than coloured, unlike the other screens.
		systemBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
		systemBar.init();
		
		// Unit type 1 is set once, in onCreate, after binding has filled rulerView.
		rulerView.setUnitType(1);
	}
}
