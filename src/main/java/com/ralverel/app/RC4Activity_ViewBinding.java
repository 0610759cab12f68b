/*
 * Locates every view that RC4Activity needs inside a given root and stores each one in the
 * matching public field, passing the expected class to ViewFinder. All work happens in the
 * constructor, so every field is filled once it returns.
 */
package com.ralverel.app;

import binding.ViewFinder;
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

import yh.wl.R;

public class RC4Activity_ViewBinding implements Unbinder {
    @UiThread
    public RC4Activity_ViewBinding(RC4Activity target, View source) {

        // Each lookup takes the root, a layout id, a string from StringResolver and a target
        // class. The assignments are independent, so their order does not matter.
        target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.textInputLayout = ViewFinder.findViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        target.textInputLayout1 = ViewFinder.findViewAsType(source, R.id.textInputLayout1, StringResolver.resolve(""), TextInputLayout.class);
        target.textInputEditText1 = ViewFinder.findViewAsType(source, R.id.textInputEditText1, StringResolver.resolve(""), TextInputEditText.class);
        target.button1 = ViewFinder.findViewAsType(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
        target.button2 = ViewFinder.findViewAsType(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
        target.textView = ViewFinder.findViewAsType(source, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
        target.card = ViewFinder.findViewAsType(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
        target.copy = ViewFinder.findViewAsType(source, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
    }

    /**
     * Does nothing, so the activity's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
