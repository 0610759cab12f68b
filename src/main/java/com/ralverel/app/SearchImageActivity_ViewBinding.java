/*
 * Assigns the activity's root container, toolbar and extended FAB from the source view by id, with
 * ViewFinder checking each against its expected class and given a resolved description string.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class SearchImageActivity_ViewBinding implements Unbinder {
	@UiThread
	public SearchImageActivity_ViewBinding(SearchImageActivity target, View source) {
		target.root = ViewFinder.findViewAsType(source,
			R.id.root, StringResolver.resolve(""), ViewGroup.class);
		target.toolbar = ViewFinder.findViewAsType(source,
			R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		target.fab = ViewFinder.findViewAsType(source,
			R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
	}
	
	/**
	 * Empty, so the bound fields stay assigned after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
