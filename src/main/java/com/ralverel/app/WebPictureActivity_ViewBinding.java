/*
 * Fills the six view fields of WebPictureActivity from the given root view. ButterKnife.bind in
 * onCreate finds this class by its name and calls this constructor. Each field is looked up
 * through ViewFinder with its resource id, a text argument and the expected view class.
 */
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

import binding.ViewFinder;

import app.mediascan.StringResolver;

public class WebPictureActivity_ViewBinding implements Unbinder {

	@UiThread
	public WebPictureActivity_ViewBinding(WebPictureActivity target, View source) {

		target.root = ViewFinder.findView(source,yh.wl.R.id.root,StringResolver.decode(""),ViewGroup.class);
	
		target.toolbar = ViewFinder.findView(source,yh.wl.R.id.toolbar,StringResolver.decode(""),Toolbar.class);
		
		target.textInputLayout = ViewFinder.findView(source,yh.wl.R.id.textInputLayout,StringResolver.decode(""),TextInputLayout.class);
		
		target.textInputEditText = ViewFinder.findView(source,yh.wl.R.id.textInputEditText,StringResolver.decode(""),TextInputEditText.class);
		
		target.fab = ViewFinder.findView(source,yh.wl.R.id.fab,StringResolver.decode(""),ExtendedFloatingActionButton.class);
		
		target.rv = ViewFinder.findView(source,yh.wl.R.id.rv,StringResolver.decode(""),RecyclerView.class);
		
	}

    /**
     * Nothing is released here, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
