/*
 * Looks up six views of a GifmakerPictureActivity inside the given source view and stores each
 * one, cast to its expected class, in the matching field of the target.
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

import app.mediascan.StringResolver;

import yh.wl.R;

import binding.ViewFinder;

public class GifmakerPictureActivity_ViewBinding implements Unbinder {
  /**
   * For each view, ViewFinder gets the id, a resolved description string and the expected class,
   * and the result is assigned straight to a target field, so those fields must stay non-private
   * for this to compile.
   */
  @UiThread
  public GifmakerPictureActivity_ViewBinding(GifmakerPictureActivity target, View source) {
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.textInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
    target.fab = ViewFinder.findRequiredViewAsType(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
    target.rv = ViewFinder.findRequiredViewAsType(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
  }

  /**
   * Does nothing, so the target keeps its view references after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
