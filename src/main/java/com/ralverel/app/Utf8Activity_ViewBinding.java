/*
 * Assigns each @BindView field of Utf8Activity by looking up its id under the given view through
 * ViewFinder.find, together with a resolver string and the field's expected class;
 * ButterKnife.bind in the activity locates this class by its name.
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

public class Utf8Activity_ViewBinding implements Unbinder {

    @UiThread
    public Utf8Activity_ViewBinding(Utf8Activity utf8Activity, View view) {
        // Nine lookups, one per @BindView field in Utf8Activity; a field missing here would stay
        // null when onCreate first uses it.
        utf8Activity.root = ViewFinder.find(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        utf8Activity.toolbar = ViewFinder.find(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        utf8Activity.textInputLayout = ViewFinder.find(view, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        utf8Activity.textInputEditText = ViewFinder.find(view, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        utf8Activity.button1 = ViewFinder.find(view, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
        utf8Activity.button2 = ViewFinder.find(view, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
        utf8Activity.textView = ViewFinder.find(view, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
        utf8Activity.card = ViewFinder.find(view, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
        utf8Activity.copy = ViewFinder.find(view, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
    }

    /**
     * Empty, so unbinding leaves every assigned field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
