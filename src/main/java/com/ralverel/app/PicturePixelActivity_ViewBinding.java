/*
 * Fills the view fields of a PicturePixelActivity by looking up each id in the given root view
 * through ViewFinder, requesting it as the field's declared type. All work happens in the
 * constructor, so the fields are set as soon as the binding object exists.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import app.mediascan.StringResolver;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import binding.ViewFinder;

import yh.wl.R;

public class PicturePixelActivity_ViewBinding implements Unbinder {
	@UiThread
	public PicturePixelActivity_ViewBinding(final PicturePixelActivity target, View source) {
		target.root = ViewFinder.findViewAs(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		target.toolbar = ViewFinder.findViewAs(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		target.img = ViewFinder.findViewAs(source, R.id.img, StringResolver.resolve(""), ImageView.class);
		target.seekbar1 = ViewFinder.findViewAs(source, R.id.seekbar1, StringResolver.resolve(""), DiscreteSeekBar.class);
		target.button1 = ViewFinder.findViewAs(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
		target.button2 = ViewFinder.findViewAs(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
	}
	
	/**
	 * Leaves the activity's view fields as they are; nothing is cleared.
	 */
	@Override
	public void unbind() {
	}
}
