/*
 * Lets the user pick items through a stored intent, shows the first picked path in lj, and on
 * request passes that path and an output path to FileMatcher.copyAudioTrack. The text of lj is the
 * shared state between the methods. onActivityResult fills it, startExtraction refuses to run
 * while it is empty, and handleExtractResult reads it as the copy source. The copy runs on a new
 * thread. On success a media scan of the output runs before the result dialog, and a false result
 * or any exception leads to an error dialog. Both outcomes dismiss the progress dialog that
 * startExtraction opened.
 */
package com.ralverel.app;

import androidx.transition.TransitionManager;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import statusbar.StatusBarHelper;

import support.ClipDataCollector;
import support.UriCollector;
import support.ResultTextBuilder;
import app.mediascan.StringResolver;

import util.FileHelper;
import util.FileMatcher;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class ExtractAudioActivity extends AppCompatActivity {
	
	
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
	@BindView(R.id.lj)
	public TextView lj;
	
	private String path = "";
	/**
	 * Request code that ties pickVideo's launch to the matching case in onActivityResult; results
	 * with any other code are ignored.
	 */
	public final int REQ_CD_IMAGE = 101;
	/**
	 * Built once when the activity is created; onCreate sets its type and a boolean extra before
	 * either button can launch it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_extract_audio);
		ButterKnife.bind(this);
		
		// All status and navigation bar options are set first and take effect only when apply() is
		// called at the end of the chain.
		StatusBarHelper statusHelper = StatusBarHelper.of(this);statusHelper.setDarkIcons(true);statusHelper.setStatusBarColor(R.color.appbarColor);statusHelper.setNavigationBarColor(R.color.backgroundColor);statusHelper.setFitsSystemWindows((true));statusHelper.apply();
		toolbar.setTitle(getString(R.string.视频提取音频));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The toolbar's navigation icon behaves like the system back action.
		toolbar.setNavigationOnClickListener(this::onBackClicked);
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		button1.setOnClickListener(this::pickVideo);
		button2.setOnClickListener(this::startExtraction);
	}
	
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			// Only REQ_CD_IMAGE results with RESULT_OK are read; a cancelled pick leaves card and
			// lj unchanged.
			case REQ_CD_IMAGE:
				if (_resultCode == Activity.RESULT_OK) {
					ArrayList<String> _filePath = new ArrayList<>();
					if (_data != null) {
						// A result with ClipData is walked item by item; a result without it falls
						// back to UriCollector, which reads the intent itself.
						if (_data.getClipData() != null) {
							// the collector returns the index of the next item to read
							for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
								ClipData.Item _item = _data.getClipData().getItemAt(_index);
								_index = ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
							}
						}
						else {
							UriCollector.collect(_data, getApplicationContext(), _filePath);
						}
						// If no path could be collected, card and lj keep whatever state they
						// already had.
						if (_filePath.isEmpty()) break;
						TransitionManager.beginDelayedTransition(root);
						card.setVisibility(View.VISIBLE);
						// Only the first collected path is shown and later used as the extraction
						// source, even when several items were picked.
						lj.setText(_filePath.get(0));
					}
				}
				else {
					
				}
				break;
			default:
				break;
		}
	}
	
	private void onBackClicked(View _view) {
		onBackPressed();
	}
	
	private void pickVideo(View _view) {
		startActivityForResult(image, REQ_CD_IMAGE);
	}
	
	private void startExtraction(View _view) {
		// lj stays empty until a pick succeeds, so this guards against extracting before choosing;
		// TextUtils.isEmpty is also true for null.
		if (TextUtils.isEmpty(lj.getText().toString())) {
			TipDialogBuilder tipDialog = TipDialogBuilder.create(this);
			tipDialog.setTitle(R.string.温馨提示);
			tipDialog.setMessage(R.string.请先选择视频);
			tipDialog.setColor(getResources().getColor(R.color.error));
			tipDialog.show();
		}
		else {
			// The progress dialog opened here is dismissed in handleExtractResult, both on success
			// and on failure.
			ImageSaver.showProgress(this);
			SimpleDateFormat sdf = new SimpleDateFormat(StringResolver.resolve(""));
			String date = sdf.format(new Date());
			// Creates the output folder under the save directory if it does not exist yet, so the
			// copy has a folder to write into.
			if (!FileHelper.exists(FileHelper.getSaveDir().concat(StringResolver.resolve("")))) {
				FileHelper.mkdirs(FileHelper.getSaveDir().concat(StringResolver.resolve("")));
			}
			// The string built from the formatted timestamp is what handleExtractResult receives
			// as its date parameter and appends to the output folder path.
			String outputFilePath = androidx.constraintlayout.core.parser.StringWrap.wrap("", new StringBuilder(), date, "");
			// The copy runs on a new thread so the UI thread is not blocked while extraction runs.
			new Thread(() -> handleExtractResult(outputFilePath)).start();
		}
	}

	/**
	 * Runs on the worker thread started by startExtraction; date holds the output name built
	 * there, not a raw timestamp.
	 */
	private void handleExtractResult(String date) {
	   try {
		   // copyAudioTrack reports success as a boolean; a false result and any thrown exception
		   // both fall through to the failure dialog below.
		   if (FileMatcher.copyAudioTrack(lj.getText().toString(), FileHelper.getSaveDir().concat(StringResolver.resolve("")).concat(date))) {
			   // The scanned path is built the same way as the copy destination, so the scanner
			   // sees the file that was just written.
			   MediaScannerConnection.scanFile(ExtractAudioActivity.this, new String[]{FileHelper.getSaveDir().concat(StringResolver.resolve("")).concat(date)}, null, new MediaScannerConnection.OnScanCompletedListener() {
				   @Override
				   public void onScanCompleted(String path, Uri uri) {
					   // Once scanning completes, an intent carrying the scanned file's URI is
					   // broadcast before the result is shown.
					   Intent mediaScanIntent = new Intent(StringResolver.resolve(""));
					   mediaScanIntent.setData(uri);
					   ExtractAudioActivity.this.sendBroadcast(mediaScanIntent);
					   
					   ImageSaver.progressDialog.dismiss();
					   TipDialogBuilder tipDialog = TipDialogBuilder.create(ExtractAudioActivity.this);
					   // The message is the success text followed by the full output path, so the
					   // user sees where the file went.
					   String sb = ResultTextBuilder.start(tipDialog, R.string.提取成功).append(getString(R.string.已保存到)).append(FileHelper.getSaveDir().concat(StringResolver.resolve("")).concat(date)).toString();
				       tipDialog.setMessage(sb);
					   tipDialog.setColor(ExtractAudioActivity.this.getResources().getColor(R.color.success));
					   tipDialog.show();
				   }
			   });
			   // Returning here skips the failure dialog; the success dialog is shown later from
			   // the scan callback.
			   return;
		   }
	   } catch (Exception e) {
		}
		// Reached when copyAudioTrack returns false or throws.
		ImageSaver.progressDialog.dismiss();
		TipDialogBuilder tipDialog = TipDialogBuilder.create(this);
		tipDialog.setTitle(R.string.温馨提示);
		tipDialog.setMessage(R.string.提取失败);
		tipDialog.setColor(getResources().getColor(R.color.error));
		tipDialog.show();
	}
}
