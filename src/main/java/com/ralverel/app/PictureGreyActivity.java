/*
 * Lets the user pick an image, turns it into greyscale, shows it and saves it on request. onCreate
 * sets up the status bar, the toolbar, the two buttons and the shared picker intent. button1
 * launches that intent with REQ_CD_IMAGE. onActivityResult collects the returned paths, decodes
 * the first one, greys it through convertGreyImg and stores the result in the bitmap field, which
 * both the ImageView and the save step read. Saving runs on a new thread that writes the file and
 * then starts a media scan, whose callback sends a broadcast, closes the progress dialog and shows
 * a success tip.
 */
package com.ralverel.app;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

import androidx.constraintlayout.helper.widget.DatedPictureSaver;
import androidx.transition.TransitionManager;

import yh.wl.R;

public class PictureGreyActivity extends AppCompatActivity {
	
	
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
	
	/**
	 * Request code shared by launchImagePicker and the switch in onActivityResult; results
	 * carrying any other code fall to the default branch and are ignored.
	 */
	public final int REQ_CD_IMAGE = 101;
	
	/**
	 * Built once per activity; onCreate sets its type and a boolean extra before button1 can
	 * launch it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	
	/**
	 * Latest greyscale result; it stays null until an image is processed, or when decoding yields
	 * null, and onSaveClick refuses to save while it is null.
	 */
	private Bitmap bitmap = null;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_picture_grey);
		ButterKnife.bind(this);
		
		StatusBarHelper statusBarHelper = StatusBarHelper.of(this);
		statusBarHelper.setLightStatusBar(true);
		statusBarHelper.setStatusBarColor(R.color.appbarColor);
		statusBarHelper.setNavigationBarColor(R.color.backgroundColor);
		statusBarHelper.setLightNavigationBar(true);
		statusBarHelper.apply();
		toolbar.setTitle(getString(R.string.图片转黑白));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(this::handleBackClick);
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		button1.setOnClickListener(this::launchImagePicker);
		button2.setOnClickListener(this::onSaveClick);
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		// A cancelled or failed pick leaves the previous bitmap and view unchanged.
		if (_resultCode == RESULT_OK) {
			ArrayList<String> _filePath = new ArrayList<>();
			switch(_requestCode) {
				case REQ_CD_IMAGE:
				if (_data != null) {
					if (_data.getClipData() != null) {
						// the collector returns the next index
						for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_index = ClipDataCollector.collect(_item, PictureGreyActivity.this.getApplicationContext(), _filePath, _index, 1);
						}
					}
					else {
						UriCollector.collect(_data, PictureGreyActivity.this.getApplicationContext(), _filePath);
					}
					// If no path was collected nothing changes; otherwise only the first path is
					// used, even when several items came back.
					if (_filePath.isEmpty()) break;
					TransitionManager.beginDelayedTransition(root);
					img.setVisibility(android.view.View.VISIBLE);
					// Decoding is given a 1024 by 1024 target, and the greyscale copy replaces any
					// earlier bitmap.
					bitmap = convertGreyImg(BitmapLoader.decodeSampled(_filePath.get(0), 1024, 1024));
					img.setImageBitmap(bitmap);
				}
				break;
				default:
				break;
			}
		}
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap of the same size, or null for null input; source alpha is
	 * discarded because every output pixel is made fully opaque.
	 */
	public static Bitmap convertGreyImg(Bitmap bmSrc) {
		if (bmSrc == null) return null;
		int intBmpWidth = bmSrc.getWidth();
		int intBmpHeight = bmSrc.getHeight();// 图像的高
		int intRGB;// ARGB 分量的颜色值
		int intDGray;
		Bitmap bmpDest = null;
		
		//创建1个数组，大小为图片的宽乘高
		int[] intColorTemp = new int[intBmpWidth * intBmpHeight];// 源像素的颜色
		
		//拿到像素点的颜色值
		bmSrc.getPixels(intColorTemp, 0, intBmpWidth,
		                0, 0, intBmpWidth, intBmpHeight);
		
		//循环将每个像素值转换一下
		for (int i = 0; i < intBmpHeight; i++) {
			for (int j = 0; j < intBmpWidth; j++) {
				// 取得像素的颜色值
				intRGB = intColorTemp[i * intBmpWidth + j];
				
				// Example: 0xFF804020 gives red 128, green 64, blue 32, so grey is 0.30*128 +
				// 0.59*64 + 0.11*32 = 79.68, truncated to 79 (0x4F), and the pixel becomes
				// 0xFF4F4F4F.
				int red = (intRGB & 0x00ff0000) >> 16;
				int green = (intRGB & 0x0000ff00) >> 8;
				int blue = (intRGB & 0x000000ff);
				// 值，lum_=lum_*0.59 + lum_*0.11+lum_*0.3
				intDGray = (int) (0.11 * blue + (0.59 * green + 0.30 * red));
				// 灰度化后的rgb值
				intColorTemp[i * intBmpWidth + j] = 0xFF000000 | (intDGray << 16) | (intDGray << 8) | intDGray;
			}
		}
		//设置新图像的rgb值
		bmpDest = Bitmap.createBitmap(intBmpWidth, intBmpHeight,
		                              Bitmap.Config.ARGB_8888);
		// Stride equals the width because the array holds rows packed back to back, matching the
		// getPixels call.
		bmpDest.setPixels(intColorTemp, 0, intBmpWidth, 0, 0, intBmpWidth, intBmpHeight);
		
		return bmpDest;
	}
	
	private void handleBackClick(View _view) {
		onBackPressed();
	}
	
	private void launchImagePicker(View _view) {
		startActivityForResult(image, REQ_CD_IMAGE);
	}
	
	private void onImageSaved(String path, String name, Uri contentUri) {
		Intent broadcastIntent = new Intent(StringResolver.resolve(""));
		broadcastIntent.setData(contentUri);
		PictureGreyActivity.this.sendBroadcast(broadcastIntent);
		
		ImageSaver.dialog.dismiss();
		
		TipDialogBuilder builder = TipDialogBuilder.of(PictureGreyActivity.this);
		builder.setTitle(R.string.保存成功);
		builder.setMessage(getString(R.string.已保存到) + path);
		builder.setColor(getResources().getColor(R.color.success));
		builder.show();
	}
	
	private void saveBitmapToGallery() {
		// Reads the field once so this save works on one bitmap even if a new pick replaces the
		// field meanwhile.
		Bitmap bitmap = this.bitmap;
		String location = StringResolver.resolve("");
		StringBuilder nameBuilder = new StringBuilder().append(StringResolver.resolve(""));
		String savedPath = DatedPictureSaver.save(new SimpleDateFormat(StringResolver.resolve("")), nameBuilder, "", bitmap, location);
		// A null path means nothing was written, so only the progress dialog is closed.
		if (savedPath != null) {
			// 使用MediaScanner扫描文件
			MediaScannerConnection.scanFile(
					this,
					new String[]{savedPath},
					null,
					(scannedPath, uri) -> onImageSaved(savedPath, scannedPath, uri)
			);
		} else {
			ImageSaver.dialog.dismiss();
		}
	}
	
	private void onSaveClick(View v){
		// Nothing to save yet, so a tip tells the user to pick an image first.
		if (bitmap == null) {
			TipDialogBuilder builder = TipDialogBuilder.of(PictureGreyActivity.this);
			builder.setTitle(R.string.温馨提示);
			builder.setMessageRes(R.string.请先选择图片);
			builder.setColor(PictureGreyActivity.this.getResources().getColor(R.color.error));
			builder.show();
		} else {
			// The progress dialog shown here is closed either in onImageSaved or in the failure
			// branch of saveBitmapToGallery.
			ImageSaver.showProgress(this);
			new Thread(this::saveBitmapToGallery).start();
		}
	}
}
