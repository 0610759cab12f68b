/*
 * Shows a full-screen camera preview on a SurfaceView that a ToggleButton turns on and off,
 * sharing one CameraController.instance that is created only when none exists. setupPreview either
 * starts the preview at once, if the surface is already created, or registers this activity as the
 * holder's callback, so that surfaceCreated starts it later. The readyForPreview flag records
 * which case applies. Pausing or switching the toggle off releases the camera and turns the flash
 * off, while resuming or switching it on runs setupPreview again.
 */
package com.ralverel.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.gyf.immersionbar.BarHide;

import java.io.IOException;

import statusbar.StatusBarHelper;

import camera.FlashController;
import camera.CameraController;

import yh.wl.R;

public class ProtractorActivity extends Activity implements SurfaceHolder.Callback, CompoundButton.OnCheckedChangeListener {

	public SurfaceView surfaceView;
	public boolean readyForPreview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);     //总是第一个
		setContentView(R.layout.activity_protractor);
		//沉浸式状态栏
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setBarMode(BarHide.FLAG_HIDE_BAR);
		statusBar.fitsSystemWindows(true);
		statusBar.init();
		//保留照相机实例，只在第一次创建。在ToggleButton上设置侦听器。
		final Application app = getApplication();
		if (CameraController.instance == null)
			CameraController.instance = new CameraController(app);
		readyForPreview = false;
		((ToggleButton)findViewById(R.id.camera_swicth)).setOnCheckedChangeListener(this);

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	@Override
	public void onDestroy() {
		// 确保释放未使用应用程序时相机发行的任何内容。
		CameraController.instance.stopPreview();
		super.onDestroy();
	}

	// 仅在表面尚未准备就绪时启动预览。
	@SuppressWarnings("deprecation")
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag is set before startPreview, so even a start whose exception is swallowed counts
		// as ready. Later setupPreview calls then start the preview directly.
		if (!readyForPreview) {
			readyForPreview = true;
			try {
				CameraController.instance.startPreview(holder);
			} catch (IOException ex) {
			} catch (RuntimeException ex) {
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	/**
	 * Clearing the flag makes the next setupPreview register the callback again instead of drawing
	 * on a surface that is gone.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		readyForPreview = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		// surfaceView stays null until setupPreview has run once, hence the null checks.
		final SurfaceView view = surfaceView;
		if (isChecked) {
			if (view != null)
				view.setVisibility(View.VISIBLE);
			setupPreview();
		} else {
			if (view != null)
				view.setVisibility(View.INVISIBLE);
			releaseCamera();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		setupPreview();
	}

	public final void setupPreview() {
		final SurfaceView view = findViewById(R.id.surface);
		surfaceView = view;

		final SurfaceHolder holder = view.getHolder();
		if (readyForPreview) {
			try {
				CameraController.instance.startPreview(holder);
			} catch (IOException ex) {
			} catch (RuntimeException ex) {
			}
		} else {
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	/**
	 * Nulling camera after release makes a second call skip the flash and release steps;
	 * stopPreview still runs on every call.
	 */
	public final void releaseCamera() {
		CameraController.instance.stopPreview();
		final CameraController controller = CameraController.instance;
		if (controller.camera != null) {
			// 关闭闪光灯后释放相机
			FlashController.setFlashOn(false);
			controller.camera.release();
			controller.camera = null;
		}
	}
}
