/*
 * Finds the root, toolbar and list views of a HistoryActivity inside the given source view and
 * writes them into its fields, which the activity uses right after ButterKnife.bind in onCreate.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.mediascan.StringResolver;

import yh.wl.R;

import binding.ViewFinder;

public class HistoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
  }

  /**
   * Performs no cleanup, so the three fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
