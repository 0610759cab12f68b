/*
 * Fills LedActivity's public view fields from a layout: the constructor looks up thirteen views by
 * id within source, each typed to its field's class, and assigns them directly. LedActivity
 * dereferences these fields without null checks in onCreate and its listeners, so every lookup
 * here must produce a view of the matching type.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class LedActivity_ViewBinding implements Unbinder {
  /**
   * Meant for the UI thread; each lookup passes the id, a description string from
   * StringResolver.resolve and the class. The assignments are independent of one another, so their
   * order does not matter.
   */
  @UiThread
  public LedActivity_ViewBinding(LedActivity target, View source) {
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.sd = ViewFinder.findRequiredViewAsType(source, R.id.sd, StringResolver.resolve(""), MaterialCardView.class);
    target.bj = ViewFinder.findRequiredViewAsType(source, R.id.bj, StringResolver.resolve(""), MaterialCardView.class);
    target.wz = ViewFinder.findRequiredViewAsType(source, R.id.wz, StringResolver.resolve(""), MaterialCardView.class);
    target.bj1 = ViewFinder.findRequiredViewAsType(source, R.id.bj1, StringResolver.resolve(""), MaterialCardView.class);
    target.wz1 = ViewFinder.findRequiredViewAsType(source, R.id.wz1, StringResolver.resolve(""), MaterialCardView.class);
    target.toggle = ViewFinder.findRequiredViewAsType(source, R.id.toggle, StringResolver.resolve(""), MaterialButtonToggleGroup.class);
    target.fab = ViewFinder.findRequiredViewAsType(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
    target.textInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
    target.seekbar1 = ViewFinder.findRequiredViewAsType(source, R.id.seekbar1, StringResolver.resolve(""), DiscreteSeekBar.class);
    target.seekbar2 = ViewFinder.findRequiredViewAsType(source, R.id.seekbar2, StringResolver.resolve(""), DiscreteSeekBar.class);
  }

  /**
   * Nothing is released here; the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
