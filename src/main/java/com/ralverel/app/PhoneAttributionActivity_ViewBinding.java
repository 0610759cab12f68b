/*
 * Looks up each view of the phone lookup screen inside the given root view and stores it in the
 * matching public field of PhoneAttributionActivity. Each ViewFinder.find call receives the view
 * ID, a resolved description string and the expected class. Calling unbind() leaves every field as
 * it is.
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

public class PhoneAttributionActivity_ViewBinding implements Unbinder {
    /**
     * Assigns all eight view fields on the UI thread; unlike the song screen's binding, there is
     * no download card here.
     */
    @UiThread
    public PhoneAttributionActivity_ViewBinding(PhoneAttributionActivity activity, View view) {
        activity.root = ViewFinder.find(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        activity.toolbar = ViewFinder.find(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);

        activity.textInputLayout = ViewFinder.find(view, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        activity.textInputEditText = ViewFinder.find(view, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        activity.fab = ViewFinder.find(view, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
        activity.textView = ViewFinder.find(view, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
        activity.card = ViewFinder.find(view, R.id.card, StringResolver.resolve(""), MaterialCardView.class);

        activity.copy = ViewFinder.find(view, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
    }

    @Override
    public void unbind() {
    }
}
