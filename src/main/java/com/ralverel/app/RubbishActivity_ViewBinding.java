/*
 * Connects a RubbishActivity to its layout: the constructor stores eight views from the source
 * view in the activity's fields. These cover the toolbar, the input field and its layout, the
 * button, and the result card with its two text views. ButterKnife.bind(this) in the activity
 * reaches this constructor after setContentView, and unbind has an empty body.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import yh.wl.R;

public class RubbishActivity_ViewBinding implements Unbinder {
  @UiThread
  public RubbishActivity_ViewBinding(RubbishActivity target, View source) {
    // Each field's declared type must agree with the class passed here (for example, fab is an
    // ExtendedFloatingActionButton), because the result is stored in that field directly.
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.textInputLayout = ViewFinder.findViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText = ViewFinder.findViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
    target.fab = ViewFinder.findViewAsType(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
    target.textview1 = ViewFinder.findViewAsType(source, R.id.textview1, StringResolver.resolve(""), TextView.class);
    target.textview2 = ViewFinder.findViewAsType(source, R.id.textview2, StringResolver.resolve(""), TextView.class);
    target.cardview1 = ViewFinder.findViewAsType(source, R.id.cardview1, StringResolver.resolve(""), MaterialCardView.class);
  }

  /**
   * All eight fields keep pointing at their views, and nothing is released here.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
