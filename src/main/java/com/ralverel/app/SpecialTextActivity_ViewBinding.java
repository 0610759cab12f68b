/*
 * Fills SpecialTextActivity's view fields by looking up each resource id in the given source view
 * and writing the result, typed by the class argument, straight into the target's public fields.
 * All the work happens in the constructor, so every field is set once the binding object exists,
 * and unbind leaves them as they are.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import yh.wl.R;

public class SpecialTextActivity_ViewBinding implements Unbinder {
  @UiThread
  public SpecialTextActivity_ViewBinding(SpecialTextActivity target, View source) {
    target.root = binding.ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = binding.ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.textInputLayout = binding.ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
    target.textInputEditText = binding.ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
    target.textInputLayout1 = binding.ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout1, StringResolver.resolve(""), TextInputLayout.class);
    // textInputEditText1 is requested as a MaterialAutoCompleteTextView, not a TextInputEditText,
    // so the view with this id in the layout must be of that type.
    target.textInputEditText1 = binding.ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText1, StringResolver.resolve(""), MaterialAutoCompleteTextView.class);
    target.button1 = binding.ViewFinder.findRequiredViewAsType(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
    target.button2 = binding.ViewFinder.findRequiredViewAsType(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
    target.textView = binding.ViewFinder.findRequiredViewAsType(source, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
    // The card and copy views are both looked up as MaterialCardView, so each id must point at a
    // card in the layout.
    target.card = binding.ViewFinder.findRequiredViewAsType(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
    target.copy = binding.ViewFinder.findRequiredViewAsType(source, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
  }

  /**
   * Empty, so after unbinding the target still holds every view reference set in the constructor.
   */
  @Override
  public void unbind() {
  }
}
