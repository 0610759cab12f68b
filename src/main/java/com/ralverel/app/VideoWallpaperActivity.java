/*
 * Lets the user pick a video, shows its path on a card and, on apply, opens a system screen for
 * one of two live wallpaper classes. The picker intent is built once and reused; its result
 * arrives in onActivityResult, which sets path. A private SharedPreferences file holds the
 * toggle's boolean, the chosen path and a marker string. The stored marker decides which wallpaper
 * class is targeted and is replaced after each launch.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.app.utils.VideoLiveWallpaper;
import com.ralverel.app.utils.VideoLiveWallpaper2;

import java.util.ArrayList;

import statusbar.StatusBarHelper;

import support.UriCollector;
import support.ClipDataCollector;
import app.mediascan.StringResolver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class VideoWallpaperActivity extends AppCompatActivity {


	@BindView(R.id.root) public ViewGroup root;
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.button1) public MaterialButton button1;
	@BindView(R.id.button2) public MaterialButton button2;
	@BindView(R.id.card) public MaterialCardView card;
	@BindView(R.id.lj) public TextView lj;
	@BindView(R.id.toggle) public MaterialButtonToggleGroup toggle;


	/**
	 * Preferences handle opened in initialize; the toggle and apply handlers read or write it.
	 */
	private SharedPreferences video;

	/**
	 * Request code that links the pick started in onPickClick to its result case in
	 * onActivityResult.
	 */
	public final int REQ_CD_VIDEO = 101;
	/**
	 * Picker intent, reused for every pick; initialize sets its type and a boolean extra.
	 */
	private Intent intent = new Intent(StringResolver.resolve(""));
	/**
	 * Path of the chosen video; it stays empty until a pick returns at least one path, and
	 * onApplyClick refuses to act while it is empty.
	 */
	private String path = "";


	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_video_wallpaper);
		ButterKnife.bind(this);
		initStatusBar();
		initialize(_savedInstanceState);
	}

	private void initStatusBar() {
		StatusBarHelper st = StatusBarHelper.from(this);
		st.setLightStatusBar(true);
		st.setStatusBarColor(R.color.appbarColor);
		st.setNavBarColor(R.color.backgroundColor);
		st.setFitsSystemWindows(true);
		st.apply();
	}

	private void initialize(Bundle _savedInstanceState) {

		toolbar.setTitle(getString(R.string.桌面视频壁纸));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClick(v);
			}
		});


		intent.setType(StringResolver.resolve(""));
		intent.putExtra(StringResolver.resolve(""), true);

		video = getSharedPreferences(StringResolver.resolve(""), Activity.MODE_PRIVATE);


		// A boolean is written as true on every creation, before any toggle event can change it.
		video.edit().putBoolean(StringResolver.resolve(""), true).apply();


		toggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
			@Override
			public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
				onToggleChanged(group, checkedId, isChecked);
			}
		});


		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPickClick(v);
			}
		});


		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onApplyClick(v);
			}
		});
	}

	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);

		switch (_requestCode) {
			case REQ_CD_VIDEO:
				// Only a successful result with data is used; a cancelled pick leaves path and the
				// card as they were.
				if (_resultCode == Activity.RESULT_OK) {
					ArrayList<String> _filePath = new ArrayList<>();
					if (_data != null) {
						// Picked items that arrive as ClipData are walked one by one; otherwise
						// UriCollector reads the intent itself.
						if (_data.getClipData() != null) {
							// the collector adds the item's path and returns the next index
							for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
								ClipData.Item _item = _data.getClipData().getItemAt(_index);
								_index= ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
							}
						}
						else {
							UriCollector.collect(_data, getApplicationContext(), _filePath);
						}
						// With nothing resolved, the switch is left without touching path;
						// otherwise only the first path is used, so picking three files keeps the
						// first.
						if (_filePath.isEmpty()) break;
						path = _filePath.get(0);
						TransitionManager.beginDelayedTransition(root);
						card.setVisibility(View.VISIBLE);
						lj.setText(_filePath.get(0));
					}
				}
				break;
			default:
				break;
		}
	}


	private void onToggleChanged(MaterialButtonToggleGroup _groups, int _checkedId, boolean _isChecked) {

		// Only checking events count, and unchecking a button writes nothing; b1 stores true and
		// b2 stores false.
		if (_checkedId == R.id.b1 && _isChecked) {
			video.edit().putBoolean(StringResolver.resolve(""), true).apply();
		}

		if (_checkedId == R.id.b2 && _isChecked) {
			video.edit().putBoolean(StringResolver.resolve(""), false).apply();
		}
	}


	private void onBackClick(View _view) {
		onBackPressed();
	}


	private void onPickClick(View _view) {
		startActivityForResult(intent, REQ_CD_VIDEO);
	}


	private void onApplyClick(View _view) {
		// path is empty until a pick succeeds, so applying earlier shows the tip dialog below.
		if (path.length() != 0) {
			try {

				// The path is saved before the wallpaper screen is opened.
				video.edit().putString(StringResolver.resolve(""), path).apply();

				// The stored marker, read with a resolved default when absent, picks
				// VideoLiveWallpaper or VideoLiveWallpaper2; each branch then writes its own
				// marker.
				if (video.getString(StringResolver.resolve(""), StringResolver.resolve("")).equals(StringResolver.resolve(""))) {
					Intent intent = new Intent(StringResolver.resolve(""));
					intent.putExtra(StringResolver.resolve(""), new ComponentName(this, VideoLiveWallpaper.class));
					startActivity(intent);

					video.edit().putString(StringResolver.resolve(""), StringResolver.resolve("")).apply();
				}
				else {
					Intent intent = new Intent(StringResolver.resolve(""));
					intent.putExtra(StringResolver.resolve(""), new ComponentName(this, VideoLiveWallpaper2.class));
					startActivity(intent);

					video.edit().putString(StringResolver.resolve(""), StringResolver.resolve("")).apply();
				}
			} catch (Exception e) {

			}
		}
		else {
			// 提示
			TipDialogBuilder tip = TipDialogBuilder.create(this);
			tip.setTitle(R.string.温馨提示);
			tip.setMessage(R.string.请先选择视频后再操作);
			tip.setColor(getResources().getColor(R.color.error));
			tip.show();
		}
	}
}
