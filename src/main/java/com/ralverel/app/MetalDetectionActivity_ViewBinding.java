/*
 * Binds a MetalDetectionActivity to its layout: the constructor looks up the root ViewGroup and
 * the Toolbar in the given source view through ViewFinder and writes them straight into the
 * target's fields, and unbind does nothing.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class MetalDetectionActivity_ViewBinding implements Unbinder {

    @UiThread
    public MetalDetectionActivity_ViewBinding(MetalDetectionActivity bindTarget, View source) {
        bindTarget.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        bindTarget.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    }

    public void unbind() {
    }
}
