/*
 * Fills the six view fields of VideoDetailsActivity by finding each id in a given source view and
 * casting the result to the field's declared type. The activity declares these fields public, so
 * the assignments can be made from this separate class in the same package.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup gets the view id, a resolved description string and the expected class. The
     * ViewFinder.findViewAsType call then returns a view already typed for the matching field.
     */
    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
        target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        
        target.imageView = ViewFinder.findViewAsType(source, R.id.imageview, StringResolver.resolve(""), ImageView.class);
        
        target.rv = ViewFinder.findViewAsType(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
        
        target.collapsingToolbarLayout = ViewFinder.findViewAsType(source, R.id.toolbar_layout, StringResolver.resolve(""), CollapsingToolbarLayout.class);
        
        target.tabs = ViewFinder.findViewAsType(source, R.id.tabs, StringResolver.resolve(""), TabLayout.class);
        
    }

    // Unbinder.unbind
    @Override
    public void unbind() {
        
    }
}
