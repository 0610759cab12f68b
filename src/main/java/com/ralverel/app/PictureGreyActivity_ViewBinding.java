package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

/**
 * Binds the views of the [Photo Greyscale Conversion] screen's layout.
 */
public class PictureGreyActivity_ViewBinding implements Unbinder {
	
	/**
	 * Create an instance of [Photo Greyscale Conversion]'s entity binding.
	 * 
	 * @param activity [Photo Greyscale Conversion] instance
	 * @param view [Photo Greyscale Conversion] inflated view
	 */
	@UiThread
	public PictureGreyActivity_ViewBinding(PictureGreyActivity activity, View view) {
		
		// --------------------- Binding [图片转黑白] Layout's Entities ---------------------
		activity.root = ViewFinder.find(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		activity.toolbar = ViewFinder.find(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		activity.img = ViewFinder.find(view, R.id.img, StringResolver.resolve(""), ImageView.class);
		activity.button1 = ViewFinder.find(view, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
		activity.button2 = ViewFinder.find(view, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
	}
	
	@Override
	public void unbind() {}
}
