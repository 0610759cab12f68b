/*
 * Copies references to seven views from an inflated layout into fields of PictureHideActivity,
 * looking each one up by resource id and expected class through ViewFinder. The constructor does
 * all the work and is marked to run on the UI thread.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

/**
 * Binds the views of {@link PictureHideActivity}'s layout.
 */
public class PictureHideActivity_ViewBinding implements Unbinder {
	
	/**
	 * Create an instance of {@link PictureHideActivity}'s entity binding.
	 * 
	 * @param activity {@link PictureHideActivity} instance
	 * @param view {@link PictureHideActivity} inflated view
	 */
	@UiThread
	public PictureHideActivity_ViewBinding(PictureHideActivity activity, View view) {
		
		// --------------------- Binding Layout's Entities ---------------------
		activity.root = ViewFinder.find(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		activity.toolbar = ViewFinder.find(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		activity.button1 = ViewFinder.find(view, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
		activity.button2 = ViewFinder.find(view, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
		// The floating action button is bound as an ExtendedFloatingActionButton, so the field
		// must accept that type.
		activity.fab = ViewFinder.find(view, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
		// tp1 and tp2 are both ImageViews, told apart only by their ids.
		activity.tp1 = ViewFinder.find(view, R.id.tp1, StringResolver.resolve(""), ImageView.class);
		activity.tp2 = ViewFinder.find(view, R.id.tp2, StringResolver.resolve(""), ImageView.class);
	}
	
	/**
	 * Unbinding clears nothing; the activity fields keep their view references.
	 */
	@Override
	public void unbind() {}
}
