/*
 * Copies views from an inflated layout into the public view fields of a LuckyWheelActivity. It
 * makes one ViewFinder.findView lookup for each bound id and passes the class the result is
 * expected to have.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ralverel.app.widget.LuckPanLayout;
import com.ralverel.app.widget.RotatePan;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class LuckyWheelActivity_ViewBinding implements Unbinder {
    /**
     * Must be created on the UI thread. Each of target's six view fields is assigned from a view
     * found under source.
     */
    @UiThread
    public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target, View source) {
        target.root = ViewFinder.findView(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.findView(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.luckPanLayout = ViewFinder.findView(source, R.id.luckPanLayout, StringResolver.resolve(""), LuckPanLayout.class);
        target.rotatePan = ViewFinder.findView(source, R.id.rotatePan, StringResolver.resolve(""), RotatePan.class);
        target.go = ViewFinder.findView(source, R.id.go, StringResolver.resolve(""), ImageView.class);
        target.fab = ViewFinder.findView(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind().
     */
    @Override
    public void unbind() {
    }
}
