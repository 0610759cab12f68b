/*
 * Lets the user pick an image, uploads the first picked file with HttpRequest, and loads a URL
 * built from a resolved prefix plus the response text into an AgentWeb view inside root.
 * Long-pressing an image in that view opens a preview dialog. Its save button downloads the image
 * through Glide on a background thread, copies the cached file to a timestamped path on external
 * storage and media-scans it. imagePath1 carries that path from saveImage to the scan and the
 * success dialog. ImageSaver's loading dialog is shown before each upload or save and dismissed by
 * the response, the scan callback or copyFile's failure path.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.just.agentweb.AgentWeb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import statusbar.StatusBarHelper;

import support.ClipDataCollector;
import support.UriCollector;
import app.mediascan.Concat;
import app.mediascan.StringResolver;

import util.FileHelper;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import callback.ResponseCallback;

import http.HttpRequest;

import yh.wl.R;

public class SearchImageActivity extends AppCompatActivity {
	
	/**
	 * Request code that onActivityResult matches to pick out results of the picker launched by
	 * pickImageOnClick.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.fab)
	public ExtendedFloatingActionButton fab;
	
	/**
	 * Null until onCreate builds it; onBackPressed, the upload callback and the long-press handler
	 * all dereference it, so they rely on onCreate having run.
	 */
	private AgentWeb mAgentWeb = null;
	
	/**
	 * Picker intent created with a resolved action; onCreate adds its type and a boolean extra
	 * before the FAB can launch it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	/**
	 * Written on the save thread by saveImage and read later by scanSavedImage and onImageSaved; a
	 * newer save overwrites it.
	 */
	private String imagePath1 = null;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_search_image);
		ButterKnife.bind(this);
		
		StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
		statusBarHelper.setDarkStatusBar(true);
		statusBarHelper.setStatusBarColor(R.color.appbarColor);
		statusBarHelper.setNavigationBarColor(R.color.backgroundColor);
		statusBarHelper.fitsSystemWindows(true);
		statusBarHelper.apply();
		
		toolbar.setTitle(getString(R.string.以图搜图));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		toolbar.setNavigationOnClickListener(this::closeOnClick);
		
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		
		fab.setOnClickListener(this::pickImageOnClick);
		
		// The web view fills root; in this class it first gets a URL in the upload callback.
		AgentWeb.PreAgentWeb preAgentWeb = AgentWeb.with(this)
				.setAgentWebParent(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(Color.parseColor(StringResolver.resolve("")))
				.createAgentWeb();
		preAgentWeb.ready();
		mAgentWeb = preAgentWeb.go(null);
		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		// Consumes the long press only for image hits, either plain images or images inside links;
		// other hits return false so the web view's default handling runs.
		mAgentWeb.getWebCreator().getWebView().setOnLongClickListener(view -> {
			WebView.HitTestResult hitTestResult = mAgentWeb.getWebCreator().getWebView().getHitTestResult();
			if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
				String _url = hitTestResult.getExtra();
				final androidx.appcompat.app.AlertDialog _dialog = new MaterialAlertDialogBuilder(this).create();
				View inflate = View.inflate(this, R.layout.dialog_tp,null);
				_dialog.setView(inflate);
				_dialog.show();
				
				ImageView imageView = inflate.findViewById(R.id.imageView);
				MaterialButton button1 = inflate.findViewById(R.id.button1);
				MaterialButton button2 = inflate.findViewById(R.id.button2);
				button1.setText(R.string.取消);
				button1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
				button1.setTextColor(getResources().getColor(R.color.editTextColor));
				button2.setText(R.string.保存);
				button2.setBackgroundColor(getResources().getColor(R.color.zts));
				button2.setTextColor(getResources().getColor(R.color.white));
				// thumbnail(0.1f) shows a tenth-size version while the full image loads into the
				// preview.
				Glide.with(this).load(_url).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(imageView);
				button1.setOnClickListener(_view -> dismissDialog(_dialog, _view));
				button2.setOnClickListener(_view -> downloadImage(_dialog, imageView, _url, _view));
				WindowManager.LayoutParams params = _dialog.getWindow().getAttributes();
				// Integer division runs before the multiply: a 1080 px wide screen gives 1080/10*9
				// = 972, and 1085 px also gives 972.
				params.width = getResources().getDisplayMetrics().widthPixels/10*9;
				_dialog.getWindow().setAttributes(params);
				return true;
			}
			return false;
		});
	}

	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_IMAGE:
			if (_resultCode == Activity.RESULT_OK) {
				// Every picked item is collected, but only the first path is uploaded.
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					// Multiple selections arrive as ClipData; otherwise UriCollector reads the
					// path from the intent.
					if (_data.getClipData() != null) {
						// the helper collects one item and returns the next index
						for (int _index = 0; _index < _data.getClipData().getItemCount(); _index = ClipDataCollector.collect(_data.getClipData().getItemAt(_index), getApplicationContext(), _filePath, _index, 1)) {
						}
					} else {
						UriCollector.collect(_data, getApplicationContext() ,_filePath);
					}
					// With no usable path the result is dropped before the loading dialog is
					// shown, so nothing needs dismissing.
					if (_filePath.isEmpty()) break;
					
					ImageSaver.showLoading(this);
					
					HttpRequest request = HttpRequest.create(this, StringResolver.resolve(""));
					request.upload(Concat.of("", request, StringResolver.resolve(""), ""), new File(_filePath.get(0)));
					// The callback is assigned after upload() but before execute(), so it is in
					// place when the request runs.
					request.callback = new ResponseCallback(){
						@Override
						public void onResponse(String result, Exception exception) {
							ImageSaver.loadingDialog.dismiss();
							// Animates root turning visible before the result page loads into the
							// web view.
							TransitionManager.beginDelayedTransition(root);
							root.setVisibility(View.VISIBLE);
							mAgentWeb.getWebCreator().getWebView().loadUrl(StringResolver.resolve("")+result);
						}
					};
					request.execute();
					
				}
			}
			break;
			default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Web history is walked back first; the activity finishes only when back() reports it did
		// not handle the press.
		if (!mAgentWeb.back()) {
			finish();
		}
	}
	
	private void closeOnClick(View _view) {
		finish();
	}
	
	private void pickImageOnClick(View _view) {
		startActivityForResult(image, REQ_CD_IMAGE);
	}
	
	private static void dismissDialog(androidx.appcompat.app.AlertDialog _dialog, View _view) {
		_dialog.dismiss();
	}
	
	/**
	 * Scan-completed callback: sends a broadcast of a resolved action carrying the scanned URI,
	 * closes the loading dialog and reports imagePath1 as the save location.
	 */
	private void onImageSaved(String _message, Uri _uri) {
		Intent _intent = new Intent(StringResolver.resolve(""));
		_intent.setData(_uri);
		sendBroadcast(_intent);
		ImageSaver.loadingDialog.dismiss();
		TipDialogBuilder dialogBuilder = TipDialogBuilder.with(this);
		dialogBuilder.setTitle(R.string.保存成功);
		dialogBuilder.setMessage(getString(R.string.已保存到)+ imagePath1);
		dialogBuilder.setColor(getResources().getColor(R.color.success));
		dialogBuilder.show();
	}
	
	private void scanSavedImage() {
		// The null MIME type lets the scanner infer the type from the file extension; onImageSaved
		// runs when the scan finishes.
		MediaScannerConnection.scanFile(this, new String[]{imagePath1}, null, this::onImageSaved);
	}
	
	private String getImagePath(String _url) {
		// Integer.MIN_VALUE requests the original size
		FutureTarget<File> _future = Glide.with(this).asDrawable().load(_url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
		File _cacheFile;
		try {
			// get() blocks until Glide has the file in its cache, so this runs off the main thread
			// through downloadImage's thread; interruption or a failed download yields null.
			_cacheFile = _future.get();
			return _cacheFile.getAbsolutePath();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	private void saveImage(ImageView fileimage, String _url) {
		// The save directory under FileHelper's base is created on first use.
		if (!FileHelper.exists(FileHelper.getSaveDir().concat(StringResolver.resolve("")))) {
			FileHelper.mkdirs(FileHelper.getSaveDir().concat(StringResolver.resolve("")));
		}
		if (fileimage.getDrawable() instanceof GifDrawable) {
			// The file name uses the current time in milliseconds, so saves made in different
			// milliseconds get distinct paths.
			imagePath1 = Environment.getExternalStorageDirectory().getAbsolutePath() + StringResolver.resolve("") + System.currentTimeMillis() + StringResolver.resolve("");
			if (copyFile(getImagePath(_url), imagePath1)) {
				runOnUiThread(new Thread(this::scanSavedImage));
			}
		}
		else {
			imagePath1 =Environment.getExternalStorageDirectory().getAbsolutePath() + StringResolver.resolve("") + System.currentTimeMillis() + StringResolver.resolve("");
			if (copyFile(getImagePath(_url),imagePath1)) {
				runOnUiThread(new Thread(this::scanSavedImage));
			}
		}
	}
	
	private void downloadImage(final androidx.appcompat.app.AlertDialog _dialog, ImageView imageView, final String _url, View _view) {
		// The preview closes first, then the loading dialog covers the background copy;
		// onImageSaved dismisses it on success and copyFile does so on failure.
		_dialog.dismiss();
		try {
			ImageSaver.showLoading(this);
			new Thread(() -> saveImage(imageView, _url)).start();
		}catch(Exception e) {
			
		}
	}
	
	/**
	 * Returns true only when oldPath exists and is copied in full; a missing source, a null
	 * oldPath (new File throws and is caught) or an I/O error falls through to the failure tip.
	 */
	public boolean copyFile(String oldPath,String newPath) {
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);
			if (oldfile.exists()) { //文件存在时
				InputStream inStream = new FileInputStream(oldPath); //读入原文件
				FileOutputStream fs = new FileOutputStream(newPath);
				// bytesum totals the bytes read, e.g. reads of 1444, 1444 and 112 bytes give 3000.
				byte[] buffer = new byte[1444];
				while ( (byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread; //字节数 文件大小
					System.out.println(bytesum);
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
				return true;
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on every failure path: the loading dialog is closed and an error-coloured tip is
		// shown.
		ImageSaver.loadingDialog.dismiss();
		TipDialogBuilder dialogBuilder = TipDialogBuilder.with(this);
		dialogBuilder.setTitle(R.string.温馨提示);
		dialogBuilder.setMessage(R.string.加载失败);
		dialogBuilder.setColor(getResources().getColor(R.color.error));
		dialogBuilder.show();
		return false;
	}
}
