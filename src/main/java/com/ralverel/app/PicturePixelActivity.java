/*
 * Lets the user pick an image, shows a downsampled preview, and on request pixelates the picked
 * file on a background thread. onActivityResult stores the first collected path in imgPath and the
 * preview in bitmap, and doConvert refuses to run until bitmap is set. ConvertThread decodes
 * imgPath again, filters it with the seekbar's progress as the pixel size, writes PNG bytes to the
 * file from getOutputFile and posts those bytes to handler as message 1. The handler, running on
 * the main thread, shows a failure or success dialog, dismisses the shared progress dialog and, on
 * success, asks the media scanner to index the written file.
 */
package com.ralverel.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import statusbar.StatusBarHelper;

import app.mediascan.BackClickListener;
import support.ClipDataCollector;
import support.ResultTextBuilder;
import support.NavigateBackListener;
import app.mediascan.StringResolver;
import support.UriCollector;
import app.mediascan.VibrateStartListener;

import imaging.BitmapLoader;
import util.ImageSaver;
import imaging.PixelFilter;
import util.MediaScanner;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PicturePixelActivity extends AppCompatActivity {
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.img)
	public ImageView img;
	@BindView(R.id.seekbar1)
	public DiscreteSeekBar seekbar1;
	@BindView(R.id.button1)
	public MaterialButton button1;
	@BindView(R.id.button2)
	public MaterialButton button2;
	
	private int color = 0xff000000;
	
	private MediaScanner mediaScanner;
	
	public final int REQ_CD_IMAGE = 101;
	/**
	 * Picker intent built once and reused for every pick; its type and boolean extra are set in
	 * onCreate, and its result comes back tagged with REQ_CD_IMAGE.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	/**
	 * Downsampled preview of the current pick, null until a pick succeeds; doConvert only uses it
	 * as the has-an-image check, because conversion decodes imgPath afresh.
	 */
	private Bitmap bitmap = null;
	
	/**
	 * Created in onCreate on the main thread, so messages sent from ConvertThread are handled on
	 * the UI thread, where views and dialogs may be touched.
	 */
	@SuppressLint("HandlerLeak")
    private Handler handler;
	private ConvertThread convertThread;
	
	/**
	 * Source file of the current pick; getOutputFile reuses its name, so the output keeps the
	 * input's file name inside the output directory.
	 */
	private File imgPath;
	
	/**
	 * Read once when the activity is constructed; getOutputFile builds the output directory under
	 * this root.
	 */
	private String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath() ;
	
	/**
	 * Set to true once a conversion has succeeded.
	 */
	private boolean isFinish = false;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_picture_pixel);
		// Must run before any use of the bound view fields, which stay null until binding.
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setStatusBarTransparent(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setLightNavigationBar(true);
		statusBar.apply();
		//[代码开始,生成 Toolbar Navigation Bar]-----
		toolbar.setTitle(getString(R.string.图片像素化));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigateBackListener(this)); //单击返回
		//[代码完成]---------------------------------
		
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		
		button1.setOnClickListener(new BackClickListener(this));
		button2.setOnClickListener(new VibrateStartListener(this));
		
		// Only what == 1 is handled; obj carries the PNG bytes, or null when ConvertThread's write
		// failed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message _msg) {
				if (_msg.what==1) {
					final byte[] result = (byte[])_msg.obj;
					// Failure path: show the error tip, then close the progress dialog opened by
					// doConvert.
					if (result==null) {
						TipDialogBuilder dialog = TipDialogBuilder.create(PicturePixelActivity.this);
						dialog.setTitleRes(R.string.温馨提示);
						dialog.setMessageRes(R.string.转换失败);
						dialog.setColor(getResources().getColor(R.color.error));
						dialog.show();
						ImageSaver.progressDialog.dismiss();
					} else {
						isFinish = true;
						// Decodes the same bytes that were written to disk, so the view shows
						// exactly the saved result.
						img.setImageBitmap(BitmapFactory.decodeByteArray(result, 0, result.length));
						TipDialogBuilder dialog = TipDialogBuilder.create(PicturePixelActivity.this);
						// getOutputFile rebuilds the path from imgPath, so imgPath must still
						// match the converted file when this message arrives.
						dialog.setMessage(ResultTextBuilder.start(dialog,R.string.转换成功)
						.append(getString(R.string.已保存到))
						.append(getOutputFile().getAbsolutePath()).toString());
						dialog.setColor(getResources().getColor(R.color.success));
						dialog.show();
						ImageSaver.progressDialog.dismiss();
						// Scanner is created on the first success and reused afterwards.
						if(mediaScanner == null){
							mediaScanner = new MediaScanner(PicturePixelActivity.this);
						}
						mediaScanner.scanFile(getOutputFile().getAbsolutePath(), StringResolver.resolve(""));
					}
				}
			}
		};
	}
	
	@Override
	public void onActivityResult(final int _requestCode, final int _resultCode, final Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		switch (_requestCode) {
			case REQ_CD_IMAGE:
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				// The picker returns either several items in ClipData or a single data Uri; both
				// branches append paths to _filePath.
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							// collect returns the index to continue from
							_index = ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
						}
					}
					else {
						UriCollector.collect(_data, getApplicationContext(), _filePath);
					}
					// No usable path: break leaves the switch and the previous image and imgPath
					// stay as they were.
					if (_filePath.isEmpty()) break;
					TransitionManager.beginDelayedTransition(root);
					img.setVisibility(View.VISIBLE);
					imgPath = new File(_filePath.get(0));
					// Preview decoded with 1024 by 1024 passed as the target bounds, separate from
					// the full-size decode done in ConvertThread.
					bitmap = BitmapLoader.decodeSampled(_filePath.get(0),1024,1024);
					img.setImageBitmap(bitmap);
				}
			}
			break;
			default:
			break;
		}
	}
	
	/**
	 * Returns null when the directory is missing and mkdirs fails; doConvert passes that on, and
	 * FileOutputStream then throws inside the try, which ends as a failed conversion.
	 */
	private File getOutputFile(){
		String outputFileDir = SDCARD + File.separator
				+ StringResolver.resolve("") + File.separator
				+ StringResolver.resolve("");
		File outputDir = new File(outputFileDir);
		if(!outputDir.exists()){
			boolean flag = outputDir.mkdirs();
			if(!flag){
				return null;
			}
		}
		
		String fileName = imgPath.getName();
		
		
		File outputFile = new File(outputDir,fileName);
		
		return outputFile;
	}
	
	/**
	 * Does one conversion off the UI thread and sends the outcome to resultHandler as message 1
	 * with the PNG bytes or null.
	 */
	public class ConvertThread extends Thread {
		
		/**
		 * Chooses the filter in run: 0 calls pixelate, any other value calls pixelateBlocks; the
		 * constructor sets it to 1.
		 */
		public int mode = 0;
		
		public Handler resultHandler;
		public File inputFile;
		public File outputFile;
		/**
		 * Taken straight from the seekbar progress, for example progress 8 gives pixelSize 8.
		 */
		public int pixelSize;
		
		public ConvertThread(Handler resultHandler, File inputFile,
							 File outputFile, int pixelSize) {
			this.resultHandler = resultHandler;
			this.inputFile = inputFile;
			this.outputFile = outputFile;
			this.pixelSize = pixelSize;
			this.mode = 1;
		}
		
		@Override
		public void run() {
			// Decodes the original file without sampling options instead of reusing the activity's
			// preview bitmap.
			Bitmap in = BitmapFactory.decodeFile(inputFile.getAbsolutePath());
			Bitmap out = null;
			
			if(mode == 0){
				out = PixelFilter.pixelate(in, 0, null, pixelSize);
			}else {
				out = PixelFilter.pixelateBlocks(in, pixelSize);
			}
			
			
			FileOutputStream outputStream = null;
			ByteArrayOutputStream byteBuffer = null;
			
			byte[] resultBytes = null;
			try {
				outputStream = new FileOutputStream(outputFile);
				byteBuffer = new ByteArrayOutputStream();
				// Compressing into memory first lets the same bytes be both written to the file
				// and handed to the UI.
				out.compress(Bitmap.CompressFormat.PNG, 100, byteBuffer);
				resultBytes = byteBuffer.toByteArray();
				
				outputStream.write(resultBytes, 0, resultBytes.length);
				outputStream.flush();
			} catch (Exception e) {
				e.printStackTrace();
				// a failed write is reported as a failed conversion
				resultBytes = null;
			} finally {
				// Each stream is closed in its own try, so a failure closing one does not skip the
				// other; close errors are only logged and leave resultBytes as it is.
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (byteBuffer != null) {
					try {
						byteBuffer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			
			// Sent after both streams are closed, so the file is complete before the handler shows
			// or scans it.
			resultHandler.sendMessage(resultHandler.obtainMessage(1, resultBytes));
		}
	}
	
	/**
	 * Static entry point that forwards to the private instance method; the other static on...Click
	 * methods follow the same pattern.
	 */
	public static void onConvertClick(PicturePixelActivity activity, View view){
		activity.doConvert(view);
	}
	
	private void doConvert(View view){
		// bitmap is null until a pick produced a preview, which also means imgPath has been set.
		if(bitmap == null){
			TipDialogBuilder dialog = TipDialogBuilder.create(this);
			dialog.setTitleRes(R.string.温馨提示);
			dialog.setMessageRes(R.string.请先选择图片);
			dialog.setColor(getResources().getColor(R.color.error));
			dialog.show();
			return;
		}
		
		// The progress dialog opened here is dismissed by the handler on both outcomes.
		ImageSaver.showProgress(this);
		File outputFile = getOutputFile();
		
		convertThread = new ConvertThread(handler, imgPath, outputFile, seekbar1.getProgress());
		convertThread.start();
	}
	
	public static void onPickImageClick(PicturePixelActivity activity, View view){
		activity.doPickImage(view);
	}
	
	private void doPickImage(View view){
		startActivityForResult(image, REQ_CD_IMAGE);
	}
	
	public static void onNavigateBackClick(PicturePixelActivity activity, View view){
		activity.doNavigateBack(view);
	}
	
	private void doNavigateBack(View view){
		onBackPressed();
	}
}
