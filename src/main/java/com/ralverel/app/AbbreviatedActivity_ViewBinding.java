package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import yh.wl.R;

public class AbbreviatedActivity_ViewBinding implements Unbinder {
	
	@UiThread
	public AbbreviatedActivity_ViewBinding(AbbreviatedActivity target, View source) {
		target.root = binding.ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		target.toolbar = binding.ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		target.textInputLayout = binding.ViewFinder.findViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
		target.textInputEditText = binding.ViewFinder.findViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
		target.fab = binding.ViewFinder.findViewAsType(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
		target.rv = binding.ViewFinder.findViewAsType(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
	}

	@Override
	public void unbind() {
	}
}
