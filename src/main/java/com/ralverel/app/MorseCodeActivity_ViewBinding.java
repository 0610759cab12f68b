/*
 * Fills the activity's nine view fields from the given root view, each located by its id and
 * checked against the expected class by ViewFinder.findRequiredView. The constructor does all the
 * work and is what ButterKnife.bind runs for MorseCodeActivity.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class MorseCodeActivity_ViewBinding implements Unbinder {
  @UiThread
  public MorseCodeActivity_ViewBinding(MorseCodeActivity target, View source) {
    // Each lookup must succeed for the listed class; the fields are assigned directly, so they
    // must stay visible to this class.
    target.root = ViewFinder.findRequiredView(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredView(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.textInputLayout = ViewFinder.findRequiredView(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText = ViewFinder.findRequiredView(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
    target.button1 = ViewFinder.findRequiredView(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
    target.button2 = ViewFinder.findRequiredView(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
    target.textView = ViewFinder.findRequiredView(source, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
    target.card = ViewFinder.findRequiredView(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
    target.copy = ViewFinder.findRequiredView(source, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
  }

  /**
   * Releases nothing, so the target's fields keep their view references after unbind is called.
   */
  @Override
  public void unbind() {
    // Nothing to release.
  }
}
