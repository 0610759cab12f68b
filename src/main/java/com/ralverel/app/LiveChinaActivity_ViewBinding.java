/*
 * Wires three views of LiveChinaActivity's layout into the activity's public fields. The
 * constructor does all the work: each field is assigned from a ViewFinder lookup of its ID in the
 * source view, along with the expected class. This means every field is set as soon as the binding
 * object exists.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.mediascan.StringResolver;
import binding.ViewFinder;

import yh.wl.R;

public class LiveChinaActivity_ViewBinding implements Unbinder {
  @UiThread
  public LiveChinaActivity_ViewBinding(LiveChinaActivity target, View source) {
    target.root = ViewFinder.findView(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findView(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.rv = ViewFinder.findView(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
  }

    @Override
    public void unbind() {
    }
}
