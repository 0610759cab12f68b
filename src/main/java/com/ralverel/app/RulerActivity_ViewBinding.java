/*
 * Stores the RulerView found in the source view in the RulerActivity's rulerView field; unbind
 * does nothing.
 */
package com.ralverel.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ralverel.app.widget.RulerView;

import app.mediascan.StringResolver;

import yh.wl.R;

public class RulerActivity_ViewBinding implements Unbinder {
  @UiThread
  public RulerActivity_ViewBinding(RulerActivity target, View source) {
    // rulerView must stay non-private in RulerActivity for this direct assignment to compile.
    target.rulerView = ViewFinder.findViewAsType(source, R.id.rulerView, StringResolver.resolve(""), RulerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
