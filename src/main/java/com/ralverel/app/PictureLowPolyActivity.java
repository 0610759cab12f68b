/*
 * Lets the user pick a picture, shows it, starts LowPolyTask on it and saves whatever img displays
 * to storage. onCreate wires three buttons and a seek bar. button1 sends the image intent, and
 * onActivityResult decodes the result into bitmap and img. button2 starts the task at most once
 * per picked picture, and button3 saves on a worker thread and reports after a media scan. The
 * bitmap and isDone fields carry state between these callbacks, and the static
 * LowPolySettings.pointCount is set here.
 */
package com.ralverel.app;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.DatedPictureSaver;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import statusbar.StatusBarHelper;

import support.ClipDataCollector;
import support.UriCollector;
import app.mediascan.StringResolver;

import lowpoly.LowPolySettings;
import lowpoly.LowPolyTask;

import imaging.BitmapLoader;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PictureLowPolyActivity extends AppCompatActivity {
	
	
	@BindView(R.id.root)public ViewGroup root;
	@BindView(R.id.toolbar)public Toolbar toolbar;
	@BindView(R.id.img)public ImageView img;
	@BindView(R.id.button1)public MaterialButton button1;
	@BindView(R.id.button2)public MaterialButton button2;
	@BindView(R.id.button3)public MaterialButton button3;
	@BindView(R.id.seekbar1)public DiscreteSeekBar seekbar1;
	/**
	 * Request code that button1 passes to startActivityForResult and that onActivityResult
	 * matches; results with any other code are ignored.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	/**
	 * Given its type and a boolean extra in onCreate before button1 can send it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	
	/**
	 * Stays null until a pick yields a path; button2 and button3 check it and show a tip instead
	 * of working while it is null.
	 */
	private Bitmap bitmap = null;

	/**
	 * False after each new pick and true after any button2 press made while a bitmap is set.
	 */
	private boolean isDone;
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		switch (_requestCode) {
			case REQ_CD_IMAGE:
			// A cancelled pick or null data leaves bitmap, img and isDone untouched.
			if (_resultCode == RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					// Results with several items arrive as ClipData; otherwise the single result
					// is read through UriCollector.
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							// adds the item's path and returns the next index
							_index = ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
						}
					}
					else {
						 UriCollector.collect(_data, getApplicationContext(), _filePath);
					}
					// With no usable path nothing is decoded, and the previous picture and isDone
					// stay as they were.
					if (_filePath.isEmpty()) break;
					TransitionManager.beginDelayedTransition(root);
					img.setVisibility(View.VISIBLE);
					// Only the first collected path is decoded, even when several items were
					// chosen.
					bitmap = BitmapLoader.decodeSampled(_filePath.get(0), 1024, 1024);
					img.setImageBitmap(bitmap);
					// Reset so that button2 runs the task again on this new picture.
					isDone = false;
				}
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_picture_lowpoly);
		ButterKnife.bind(this);
		
		StatusBarHelper statusBarHelper = StatusBarHelper.of(this);
		statusBarHelper.setTransparent(true);
		statusBarHelper.setStatusColor(R.color.appbarColor);
		statusBarHelper.setNavColor(R.color.backgroundColor);
		statusBarHelper.setLightMode(true);
		statusBarHelper.apply();
		
		toolbar.setTitle(getString(R.string.LowPoly图片生成));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Starting count until the seek bar reports a change; the listener below overwrites this
		// shared static value.
		LowPolySettings.pointCount = 1200;
		
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				startActivityForResult(image, REQ_CD_IMAGE);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (bitmap == null) {
					TipDialogBuilder tip = TipDialogBuilder.with(PictureLowPolyActivity.this);
					tip.setTitle(R.string.温馨提示);
					tip.setMessage(R.string.请先选择图片);
					tip.setColor(Color.parseColor(StringResolver.resolve("")));
					tip.show();
				} else {
					// Example: after a pick isDone is false, so the first press starts the task; a
					// second press finds it true and only shows the tip until another picture is
					// chosen.
					if (!isDone) {
						ImageSaver.showProgress(PictureLowPolyActivity.this);
						new LowPolyTask(PictureLowPolyActivity.this).start();
					} else {
						TipDialogBuilder tip = TipDialogBuilder.with(PictureLowPolyActivity.this);
						tip.setTitle(R.string.温馨提示);
						tip.setMessage(R.string.请重新选择图片);
						tip.setColor(Color.parseColor(StringResolver.resolve("")));
						tip.show();
					}
					// Set on both branches, so the tip branch also leaves isDone true.
					isDone = true;
				}
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (bitmap == null) {
					TipDialogBuilder tip = TipDialogBuilder.with(PictureLowPolyActivity.this);
					tip.setTitle(R.string.温馨提示);
					tip.setMessage(R.string.请先选择或者生成图片);
					tip.setColor(getResources().getColor(R.color.error));
					tip.show();
				} else {
					// Opened before the worker starts; both outcomes below dismiss it through
					// ImageSaver.progressDialog.
					ImageSaver.showProgress(PictureLowPolyActivity.this);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Saves what img currently shows, which can differ from the bitmap
							// field, so img must hold a BitmapDrawable for this cast to succeed.
							Bitmap drawableBitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
							String folder = StringResolver.resolve("");
							StringBuilder builder = new StringBuilder().append(StringResolver.resolve(""));
							// saves the bitmap under a time-stamped name, returns its path or null
							final String savedPath = DatedPictureSaver.save(new SimpleDateFormat(StringResolver.resolve("")),
									builder, "", drawableBitmap, folder);
							// A null path means no file was written, so only the progress dialog
							// is closed and no tip is shown.
							if (savedPath != null) {
								// The success tip waits for the scan callback, which supplies the
								// uri broadcast below along with the saved path.
								MediaScannerConnection.scanFile(PictureLowPolyActivity.this, new String[]{savedPath}, null,
										new MediaScannerConnection.OnScanCompletedListener() {
									@Override
									public void onScanCompleted(String scannedPath, Uri uri) {
										Intent intent = new Intent(StringResolver.resolve(""));
										intent.setData(uri);
										sendBroadcast(intent);
										ImageSaver.progressDialog.dismiss();
										TipDialogBuilder tip = TipDialogBuilder.with(PictureLowPolyActivity.this);
										tip.setTitle(R.string.保存成功);
										tip.setMessageText(getString(R.string.已保存到) + savedPath);
										tip.setColor(getResources().getColor(R.color.success));
										tip.show();
									}
								});
							} else {
								ImageSaver.progressDialog.dismiss();
							}
						}
					}).start();
				}
			}
		});
		
		seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
				@Override
				public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
					 // Every change, from the user or not, replaces the count of 1200 set in
					 // onCreate.
					 LowPolySettings.pointCount = value;
				}
				@Override
				public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				
				}
				@Override
				public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
					
				}
			});
	}
	
	
}
