/*
 * Lets the user pick an image, decodes a downsampled copy of it, and shows a blurred version in
 * the ImageView. The blur radius comes from the seekbar. The `bitmap` field holds the decoded
 * source, and both the picker result and seekbar release start a BlurTask from it. The task's
 * output appears only in `img`. Saving reads that displayed drawable on a worker thread, writes it
 * to disk, media-scans it, and reports through dialogs.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

import imaging.BitmapLoader;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import blur.BlurParams;
import blur.BlurProcessor;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PictureBlurActivity extends AppCompatActivity {
	
	/**
	 * Request code for the picker intent; onActivityResult only handles results that carry this
	 * code.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.img)
	public ImageView img;
	@BindView(R.id.button1)
	public MaterialButton button1;
	@BindView(R.id.button2)
	public MaterialButton button2;
	@BindView(R.id.seekbar1)
	public DiscreteSeekBar seekbar1;
	/**
	 * Picker intent; its type and boolean extra are set in onCreate before any click can launch
	 * it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	/**
	 * Null until a picked image decodes; this gates re-blurring and the save path.
	 */
	private Bitmap bitmap = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_blur);
		// Must follow setContentView so the bound views exist, and precede every use of toolbar,
		// buttons and seekbar below.
		ButterKnife.bind(this);
		StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
		statusBarHelper.setTransparentStatusBar(true);
		statusBarHelper.setStatusBarColor(R.color.appbarColor);
		statusBarHelper.navigationBarColor(R.color.backgroundColor);
		statusBarHelper.setLightStatusBar(true);
		statusBarHelper.apply();
		toolbar.setTitle(getString(R.string.毛玻璃图片生成));
		setSupportActionBar(toolbar);
		// getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
		// must stay after it.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		button1.setOnClickListener(view -> onPickImageClicked(view));
		button2.setOnClickListener(view -> onSaveClicked(view));
		seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
				// 图片不为空时才重新模糊
				if (bitmap!=null){
				BlurParams params = new BlurParams();
				// 设置模糊半径
				params.radius = seekbar1.getProgress();
				new BlurProcessor.BlurTask(PictureBlurActivity.this, bitmap, params, true).execute(img);}
			}
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQ_CD_IMAGE:
			if (resultCode == RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (data != null) {
					if (data.getClipData() != null) {
						// collect 返回接下来要处理的下标
						for (int _index = 0; _index < data.getClipData().getItemCount(); _index = ClipDataCollector.collect(data.getClipData().getItemAt(_index), getApplicationContext(), _filePath, _index, 1)) {
						}
					}
					else {
						// Handles a result with a single data item and no ClipData.
						UriCollector.collect(data, getApplicationContext(), _filePath);
					}
					// Leaving the switch here keeps the previous bitmap and view unchanged.
					if (_filePath.isEmpty()) break;
					// Animates the ImageView becoming visible within root.
					TransitionManager.beginDelayedTransition(root);
					img.setVisibility(View.VISIBLE);
					// Assigned before the null check, so a failed decode clears the earlier bitmap
					// and makes save show the tip.
					bitmap = BitmapLoader.decodeSampled(_filePath.get(0), 1024, 1024);
					if (bitmap == null) break;
					BlurParams params = new BlurParams();
					// 设置模糊半径
					params.radius = seekbar1.getProgress();
					// The blurred result is delivered into img, not back into the bitmap field.
					new BlurProcessor.BlurTask(PictureBlurActivity.this, bitmap, params, true).execute(img);
				}
			}
			break;
			default:
			break;
		}
	}
	
	private void onBackClicked(View view) {
		onBackPressed();
	}
	
	private void onPickImageClicked(View view) {
		startActivityForResult(image, REQ_CD_IMAGE);
	}
	
	private void onSaveClicked(View view) {
		// Nothing has been picked or decoded, so show an error tip instead of saving.
		if (bitmap == null) {
			TipDialogBuilder tipDialog = TipDialogBuilder.create(PictureBlurActivity.this);
			tipDialog.setTitle(R.string.温馨提示);
			tipDialog.setMessage(R.string.请先选择图片);
			tipDialog.setColor(getResources().getColor(R.color.error));
			tipDialog.show();
		} else {
			// Shown on the UI thread before the worker starts; both exits below dismiss it.
			ImageSaver.showProgressDialog(PictureBlurActivity.this);
			new Thread(() -> {
				// Reads the displayed, blurred drawable rather than the source field, which this
				// local shadows; it assumes img holds a BitmapDrawable.
				Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
				String saveDir = StringResolver.resolve("");
				StringBuilder nameBuilder = new StringBuilder().append(StringResolver.resolve(""));
				// The resulting path is null when writing fails, which the branch below relies on.
				String savedPath = androidx.constraintlayout.helper.widget.DatedPictureSaver.save(new SimpleDateFormat(StringResolver.resolve("")), nameBuilder, "", bitmap, saveDir);
				if (savedPath != null) {
					// Runs once the scan finishes, passing the file's content uri to the broadcast
					// below.
					MediaScannerConnection.scanFile(PictureBlurActivity.this, new String[]{savedPath}, null, (scannedPath, uri) -> {
						Intent intent = new Intent(StringResolver.resolve(""));
						intent.setData(uri);
						sendBroadcast(intent);
						ImageSaver.progressDialog.dismiss();
						TipDialogBuilder tipDialog = TipDialogBuilder.create(PictureBlurActivity.this);
						tipDialog.setTitle(R.string.保存成功);
						// Appends the full saved file path to the success message.
						tipDialog.setMessageText(getString(R.string.已保存到) + savedPath);
						tipDialog.setColor(getResources().getColor(R.color.success));
						tipDialog.show();
					});
				} else {
					// On failure the progress dialog closes with no message shown.
					ImageSaver.progressDialog.dismiss();
				}
			}).start();
		}
	}
}
