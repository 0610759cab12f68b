/*
 * Fills the view fields of a RandomActivity from its inflated layout, and unbind does nothing
 * afterwards. The constructor passes ten layout ids to ViewFinder.findViewAsType, each with a
 * resolved string and the expected class, and stores each result in the matching field of the
 * target.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class RandomActivity_ViewBinding implements Unbinder {
  @UiThread
  public RandomActivity_ViewBinding(RandomActivity target, View source) {
    // The target's fields are assigned directly from this class, so they must stay non-private in
    // RandomActivity and keep the types named here. Renaming a layout id also means changing the
    // matching R.id reference here.
    target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.textInputLayout1 = ViewFinder.findViewAsType(source, R.id.textInputLayout1, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText1 = ViewFinder.findViewAsType(source, R.id.textInputEditText1, StringResolver.resolve(""), TextInputEditText.class);
    target.textInputLayout2 = ViewFinder.findViewAsType(source, R.id.textInputLayout2, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText2 = ViewFinder.findViewAsType(source, R.id.textInputEditText2, StringResolver.resolve(""), TextInputEditText.class);
    target.seekbar1 = ViewFinder.findViewAsType(source, R.id.seekbar1, StringResolver.resolve(""), DiscreteSeekBar.class);
    target.button1 = ViewFinder.findViewAsType(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
    target.button2 = ViewFinder.findViewAsType(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
    target.rv = ViewFinder.findViewAsType(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
  }

  /**
   * The body is empty, so the fields set in the constructor keep their views after unbind returns.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
