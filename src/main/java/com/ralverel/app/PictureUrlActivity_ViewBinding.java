/*
 * Wires a PictureUrlActivity to the views of its layout. The constructor looks up each resource id
 * under the given source view and requests it as a specific widget class. It stores each result in
 * the target field of the same name, so the activity can use those fields once this binding is
 * built.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public
class PictureUrlActivity_ViewBinding implements Unbinder {
    /**
     * Call on the main thread once source holds the inflated layout. Each lookup passes the view
     * id, a resolved string and the widget class expected for that field.
     */
    @UiThread
    public PictureUrlActivity_ViewBinding(PictureUrlActivity target, View source) {
        target.root = ViewFinder.findViewById(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.findViewById(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.button1 = ViewFinder.findViewById(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
        target.button2 = ViewFinder.findViewById(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
        target.card = ViewFinder.findViewById(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
        target.card1 = ViewFinder.findViewById(source, R.id.card1, StringResolver.resolve(""), MaterialCardView.class);
        target.card3 = ViewFinder.findViewById(source, R.id.card3, StringResolver.resolve(""), MaterialCardView.class);
        target.lj = ViewFinder.findViewById(source, R.id.lj, StringResolver.resolve(""), TextView.class);
        target.textView = ViewFinder.findViewById(source, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
    }

    /**
     * Releases nothing, so the target keeps the view references assigned by the constructor.
     */
    @Override
    public void unbind() {
    }
}
