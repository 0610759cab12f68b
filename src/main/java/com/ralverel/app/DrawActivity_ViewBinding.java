/*
 * Fills each view field of DrawActivity by looking up its id inside the given root view and
 * casting the result to the field's type. All the work happens in the constructor, and unbind does
 * nothing, so the fields stay set afterward.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.app.widget.PaletteView;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class DrawActivity_ViewBinding implements Unbinder {
    @UiThread
    public DrawActivity_ViewBinding(DrawActivity drawactivity, View view) {
        // Each lookup passes ViewFinder a description string along with the id and the expected
        // class.
        drawactivity.root = ViewFinder.findViewAsType(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        drawactivity.toolbar = ViewFinder.findViewAsType(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        drawactivity.paletteView = ViewFinder.findViewAsType(view, R.id.paletteView, StringResolver.resolve(""), PaletteView.class);
        drawactivity.card1 = ViewFinder.findViewAsType(view, R.id.card1, StringResolver.resolve(""), MaterialCardView.class);
        drawactivity.card2 = ViewFinder.findViewAsType(view, R.id.card2, StringResolver.resolve(""), MaterialCardView.class);
        drawactivity.card3 = ViewFinder.findViewAsType(view, R.id.card3, StringResolver.resolve(""), MaterialCardView.class);
        drawactivity.card4 = ViewFinder.findViewAsType(view, R.id.card4, StringResolver.resolve(""), MaterialCardView.class);
        drawactivity.card5 = ViewFinder.findViewAsType(view, R.id.card5, StringResolver.resolve(""), MaterialCardView.class);
    }

    /**
     * Nothing is released, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
