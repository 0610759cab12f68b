/*
 * Fills the six view fields of a VideoSearchActivity by looking each one up in a source view by
 * resource id and expected class through ViewFinder.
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

import yh.wl.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup passes a resolved string along with the id and class, and the result is written
     * straight into the target's public field.
     */
    @UiThread
    public VideoSearchActivity_ViewBinding(VideoSearchActivity target, View source) {

        target.root = ViewFinder.find(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.find(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.textInputLayout = ViewFinder.find(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.find(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        target.fab = ViewFinder.find(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
        target.rv = ViewFinder.find(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
    }

    /**
     * Does nothing, so the target keeps its view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
