/*
 * Fills the seven view fields of a VideoWallpaperActivity from a source view, looking each one up
 * by resource id and expected class through ViewFinder.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class VideoWallpaperActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup also passes a resolved string; results go straight into the target's public
     * fields, including toggle and the path label lj.
     */
    @UiThread
    public VideoWallpaperActivity_ViewBinding(VideoWallpaperActivity target, View source) {

        target.root = ViewFinder.find(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.find(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.button1 = ViewFinder.find(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
        target.button2 = ViewFinder.find(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
        target.card = ViewFinder.find(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
        target.lj = ViewFinder.find(source, R.id.lj, StringResolver.resolve(""), TextView.class);
        target.toggle = ViewFinder.find(source, R.id.toggle, StringResolver.resolve(""), MaterialButtonToggleGroup.class);
    }

    /**
     * Empty, so unbinding leaves the target's fields as they are.
     */
    @Override
    public void unbind() {

    }
}
