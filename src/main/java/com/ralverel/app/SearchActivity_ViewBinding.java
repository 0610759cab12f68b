/*
 * Fills the four annotated SearchActivity fields by looking up each id under the given source view
 * and casting the result to the field's type, passing a StringResolver text along with each
 * lookup. unbind clears nothing, so the fields keep their views afterwards.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class SearchActivity_ViewBinding implements Unbinder {
	
	@UiThread
	public SearchActivity_ViewBinding(SearchActivity target, View source) {
		
		target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.decode(""), ViewGroup.class);
		target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
		target.rv = ViewFinder.findViewAsType(source, R.id.rv, StringResolver.decode(""), RecyclerView.class);
		target.edittext1 = ViewFinder.findViewAsType(source, R.id.edittext1, StringResolver.decode(""), EditText.class);
	
	}
	
	@Override
	public void unbind() {
	
	}
}
