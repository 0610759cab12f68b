/*
 * Binds the root layout and toolbar of a RelativeActivity from its source view into the activity's
 * fields. unbind is empty, so the fields keep those views.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import binding.ViewFinder;

import butterknife.Unbinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class RelativeActivity_ViewBinding implements Unbinder {
  @UiThread
  public RelativeActivity_ViewBinding(RelativeActivity target, View source) {
    // Both target fields must remain reachable from this package and keep the types ViewGroup and
    // Toolbar.
    target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
