package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class DebugActivity_ViewBinding implements Unbinder {
	@UiThread
	public DebugActivity_ViewBinding(DebugActivity activity,View view) { // 自动读取UI控件
		activity.root = ViewFinder.findRequiredViewAsType(view, R.id.root,StringResolver.resolve(""), ViewGroup.class);
		activity.toolbar = ViewFinder.findRequiredViewAsType(view, R.id.toolbar,StringResolver.resolve(""), androidx.appcompat.widget.Toolbar.class);
		activity.text = ViewFinder.findRequiredViewAsType(view, R.id.text,StringResolver.resolve(""), android.widget.TextView.class);
		activity.fab = ViewFinder.findRequiredViewAsType(view, R.id.fab,StringResolver.resolve(""), com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton.class);
	}

    @Override
    public void unbind() {
    }
}
