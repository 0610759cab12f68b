/*
 * Fills the activity's root, toolbar and rv fields by view id from the given source view, so each
 * field is set once this runs. unbind does nothing, so the fields keep their views.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class Avatar1Activity_ViewBinding implements Unbinder {
  @UiThread
  public Avatar1Activity_ViewBinding(Avatar1Activity target, View source) {
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
  }

    @Override
    public void unbind() {
    }
}
