/*
 * Lets the user pick a file through the intent held in `image`, shows the chosen path, and on save
 * splits that file into frames saved as separate bitmaps. `onActivityResult` stores the first
 * returned path in `path` and in `lj`. `handleSaveClick` uses `lj` as its guard and `path` as the
 * file to decode. The decoding, saving and media-scan requests run in a `BackgroundTask`. A tip
 * dialog then reports either failure or the timestamped folder the frames went to.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;
import support.ClipDataCollector;
import support.UriCollector;
import app.mediascan.ScanCompletedListener;
import support.ResultTextBuilder;

import gif.GifDecoder;

import tools.BackgroundTask;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class GifActivity extends AppCompatActivity {


	/**
	 * Stays empty until a pick succeeds; the background save opens this path both for decoding and
	 * for the base of each frame's file name.
	 */
	private String path = "";
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.button1)
	public MaterialButton button1;
	@BindView(R.id.button2)
	public MaterialButton button2;
	@BindView(R.id.card)
	public MaterialCardView card;
	@BindView(R.id.card1)
	public MaterialCardView card1;
	@BindView(R.id.card3)
	public MaterialCardView card3;
	@BindView(R.id.lj)
	public TextView lj;
	@BindView(R.id.textView)
	public AutoCompleteTextView textView;
	
	/**
	 * Its type and a boolean extra are set in `onCreate`, so the intent is only complete once
	 * `onCreate` has run, which is before `button1` can fire it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	

	private void handleBackClick(View _view){
		onBackPressed();
	}
	private void handlePickImageClick(View _view){
		startActivityForResult(image, REQ_CD_IMAGE);
	}
	
	private void handleSaveClick(View _view){
		// `lj` is only filled together with `path` in `onActivityResult`, so an empty `lj` means
		// no file has been chosen yet and nothing is decoded.
		if (TextUtils.isEmpty(lj.getText().toString())) {
			TipDialogBuilder tip = TipDialogBuilder.with(this);
			tip.setTitle(R.string.温馨提示);
			tip.setText(R.string.请先选择图片);
			tip.setColor(getResources().getColor(R.color.error));
			tip.show();
		}
		else {
			ImageSaver.showLoading(this);
			// The timestamp is formatted once, before the task starts, so every frame lands in the
			// same folder and the success message names that same folder.
			final String time = new SimpleDateFormat(StringResolver.resolve("")).format(new Date());
			new BackgroundTask(this) {
				// Holds the `IOException` from opening or decoding the file; `onPostExecute` reads
				// it to choose between the failure and success dialogs.
				IOException error;
				@Override
				public void doInBackground(){
					GifDecoder gifDecoder = new GifDecoder();
					try {
						// Every frame is decoded into memory before the first one is saved.
						ArrayList frames = (ArrayList) gifDecoder.decode(new FileInputStream(path));
						int size = frames.size();
						for (int i = 0; i < size; i++)
						{
							// Each frame goes into a folder named from a prefix, the shared
							// timestamp and a suffix. Its file name is the source file's name,
							// then the frame index, then a suffix; for example, frame 3 of `a.gif`
							// gets a name starting `a.gif3`.
							String savePath = ImageSaver.saveBitmap((Bitmap) frames.get(i), (StringResolver.resolve("") + time + StringResolver.resolve("")), (new File(path).getName() + i + StringResolver.resolve("")));
							// Each saved path is passed to the media scanner one at a time, right
							// after that frame is written.
							MediaScannerConnection.scanFile(GifActivity.this, new String[]{savePath}, null,new ScanCompletedListener(this));

						}
					} catch (IOException e) {
						error = e;
					}

				}
				@Override
				public void onPostExecute() {
					// The loading dialog opened before `execute()` is closed first, on both the
					// error path and the success path.
					ImageSaver.loadingDialog.dismiss();
					TipDialogBuilder tip = TipDialogBuilder.with(GifActivity.this);
					if (error != null) {
						tip.setTitle(R.string.温馨提示);
						tip.setText(R.string.加载失败);
						tip.setColor(getResources().getColor(R.color.error));
						tip.show();
						return;
					}
					tip.setText(ResultTextBuilder.start(tip, R.string.保存成功).append(getString(R.string.已保存到)).append(StringResolver.resolve("")).append(time).append(StringResolver.resolve("")).toString());
					tip.setColor(getResources().getColor(R.color.success));
					tip.show();
				}
			}.execute();
		}
	}
	
	
	/**
	 * The request code passed to `startActivityForResult` and matched in `onActivityResult`;
	 * results with other codes are ignored.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		// Cancelled or failed picks are dropped, leaving any earlier `path` and `lj` in place.
		if (_resultCode == Activity.RESULT_OK) {
			ArrayList<String> _filePath = new ArrayList<>();
			if (_data != null) {
				// A result holding `ClipData` is walked item by item; one without it is handed
				// whole to `UriCollector`.
				if (_data.getClipData() != null) {
					// the helper adds the item's path and returns the next index
					for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
						ClipData.Item _item = _data.getClipData().getItemAt(_index);
						_index = ClipDataCollector.collect(_item,getApplicationContext()
						, _filePath, _index, 1);
					}
				} else {
					UriCollector.collect(_data, getApplicationContext(), _filePath);
				}
				switch (_requestCode) {
					case REQ_CD_IMAGE:
					// If no path could be resolved, the card and `path` keep their previous state.
					if (_filePath.isEmpty()) break;
					path = _filePath.get(0);
					// Animates the card becoming visible inside `root`.
					TransitionManager.beginDelayedTransition(root);
					card.setVisibility(View.VISIBLE);
					lj.setText(_filePath.get(0));
					break;
					default:
					break;
				}
			}
		}
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_gif);
		// Must follow `setContentView`, because the `@BindView` fields are looked up in the
		// inflated layout and are used in the lines below.
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setDarkIcons(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setFitsSystemWindows(true);
		statusBar.apply();
		toolbar.setTitle(getString(R.string.GIF图片分解));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(_view -> handleBackClick(_view));
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		button1.setOnClickListener(_view -> handlePickImageClick(_view));
		button2.setOnClickListener(_view -> handleSaveClick(_view));
	}
}
