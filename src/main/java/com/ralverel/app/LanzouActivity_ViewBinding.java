/*
 * Connects a LanzouActivity to the views of its layout: the constructor looks up eight views by id
 * inside source, each typed to the class it is stored as, and writes them straight into the
 * activity's fields, so those fields must be visible to this class. The binding object itself
 * keeps no state.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class LanzouActivity_ViewBinding implements Unbinder {
  /**
   * Meant for the UI thread, after source holds the inflated layout; each lookup passes the id, a
   * description string from StringResolver.resolve and the expected class.
   */
  @UiThread
  public LanzouActivity_ViewBinding(LanzouActivity target, View source) {
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.textInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
    target.fab = ViewFinder.findRequiredViewAsType(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
    target.textView = ViewFinder.findRequiredViewAsType(source, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
    target.card = ViewFinder.findRequiredViewAsType(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
    target.copy = ViewFinder.findRequiredViewAsType(source, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
  }

  /**
   * Empty, so the activity keeps every view reference set by the constructor.
   */
  @Override
  public void unbind() {
  }
}
