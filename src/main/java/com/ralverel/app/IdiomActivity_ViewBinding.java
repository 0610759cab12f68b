/*
 * Binds the idiom screen's views to an IdiomActivity. The constructor looks up thirteen views
 * under source by resource id, each with the widget class its field holds, and writes them into
 * the target's public fields. Every id has to be present in the layout that source holds. Nothing
 * else is set up here.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class IdiomActivity_ViewBinding implements Unbinder {
    @UiThread
    public IdiomActivity_ViewBinding(final IdiomActivity target, View source) {
        // root is requested only as a ViewGroup, so the layout may use any container class under
        // this id.
        target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.decode(""), ViewGroup.class);
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
        target.textInputLayout = ViewFinder.findViewAsType(source, R.id.textInputLayout, StringResolver.decode(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findViewAsType(source, R.id.textInputEditText, StringResolver.decode(""), TextInputEditText.class);
        target.fab = ViewFinder.findViewAsType(source, R.id.fab, StringResolver.decode(""), ExtendedFloatingActionButton.class);
        target.linear = ViewFinder.findViewAsType(source, R.id.linear, StringResolver.decode(""), LinearLayout.class);
        // The seven text views are looked up one by one under numbered names, so adding or
        // removing one means changing both the layout and this list.
        target.textview1 = ViewFinder.findViewAsType(source, R.id.textview1, StringResolver.decode(""), TextView.class);
        target.textview2 = ViewFinder.findViewAsType(source, R.id.textview2, StringResolver.decode(""), TextView.class);
        target.textview3 = ViewFinder.findViewAsType(source, R.id.textview3, StringResolver.decode(""), TextView.class);
        target.textview4 = ViewFinder.findViewAsType(source, R.id.textview4, StringResolver.decode(""), TextView.class);
        target.textview5 = ViewFinder.findViewAsType(source, R.id.textview5, StringResolver.decode(""), TextView.class);
        target.textview6 = ViewFinder.findViewAsType(source, R.id.textview6, StringResolver.decode(""), TextView.class);
        target.textview7 = ViewFinder.findViewAsType(source, R.id.textview7, StringResolver.decode(""), TextView.class);
    }

    /**
     * Empty body: the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
