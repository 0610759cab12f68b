/*
 * Fills the view fields of a PictureSketchActivity by looking up each id in the given root view
 * through ViewFinder, requesting it as the field's declared type. The constructor does all the
 * work, so the fields are set once the binding is created.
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

import binding.ViewFinder;

import yh.wl.R;

public class PictureSketchActivity_ViewBinding implements Unbinder {
	@UiThread
	public PictureSketchActivity_ViewBinding(final PictureSketchActivity target, View source) {
		target.root = ViewFinder.findViewAs(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		target.toolbar = ViewFinder.findViewAs(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		target.img = ViewFinder.findViewAs(source, R.id.img, StringResolver.resolve(""), ImageView.class);
		target.button1 = ViewFinder.findViewAs(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
		target.button2 = ViewFinder.findViewAs(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
	}
	
	/**
	 * Leaves the activity's view fields in place; nothing is cleared.
	 */
	@Override
	public void unbind() {
	}
}
