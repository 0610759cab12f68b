/*
 * Fills LevelActivity's toolbar field by looking up R.id.toolbar in the given source view through
 * ViewFinder, checked against the Toolbar class, all inside the constructor on the UI thread.
 */
package com.ralverel.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import app.mediascan.StringResolver;
import binding.ViewFinder;

import yh.wl.R;

public class LevelActivity_ViewBinding implements Unbinder {
  @UiThread
  public LevelActivity_ViewBinding(LevelActivity target, View source) {
    target.toolbar = ViewFinder.findView(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
  }

    @Override
    public void unbind() {
    }
}
