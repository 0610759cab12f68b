/*
 * Assigns the activity's toolbar, list and refresh layout by id from the source view, checking
 * each against the expected class through ViewFinder. unbind does nothing, so the references stay
 * set after it is called.
 */
package com.ralverel.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class Wallpaper1Activity_ViewBinding implements Unbinder {
    @UiThread
    public Wallpaper1Activity_ViewBinding(Wallpaper1Activity target, View source) {
		    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
		    target.rv = ViewFinder.findViewAsType(source, R.id.rv, StringResolver.decode(""), RecyclerView.class);
		    target.srl = ViewFinder.findViewAsType(source, R.id.srl, StringResolver.decode(""), SmartRefreshLayout.class);
		
	}

	/**
	 * Leaves the activity's view fields assigned; nothing is cleared.
	 */
	@Override
	public void unbind() {
	}
}
