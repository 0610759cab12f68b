/*
 * Binds a PictureWaterActivity to its layout's widgets. The constructor searches the source view
 * for each resource id, asks for the view as a given widget class, and assigns it to the target
 * field of the same name. The fields cover the root and toolbar, a button, two cards, an image, a
 * toggle group, a text input layout with its edit text, and three discrete seek bars. All of them
 * are set in one pass, before the activity reads them.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public
class PictureWaterActivity_ViewBinding implements Unbinder {
    /**
     * Call on the main thread after source holds the inflated layout. The three seek bars are
     * requested as DiscreteSeekBar, a widget from an external library rather than a framework
     * class.
     */
    @UiThread
    public PictureWaterActivity_ViewBinding(PictureWaterActivity target, View source) {
        target.root = ViewFinder.findViewById(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.findViewById(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.xztp = ViewFinder.findViewById(source, R.id.xztp, StringResolver.resolve(""), MaterialButton.class);
        target.ys = ViewFinder.findViewById(source, R.id.ys, StringResolver.resolve(""), MaterialCardView.class);
        target.ys1 = ViewFinder.findViewById(source, R.id.ys1, StringResolver.resolve(""), MaterialCardView.class);
        target.img = ViewFinder.findViewById(source, R.id.img, StringResolver.resolve(""), ImageView.class);
        target.toggle = ViewFinder.findViewById(source, R.id.toggle, StringResolver.resolve(""), MaterialButtonToggleGroup.class);
        target.textInputLayout = ViewFinder.findViewById(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findViewById(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        target.seekbar1 = ViewFinder.findViewById(source, R.id.seekbar1, StringResolver.resolve(""), DiscreteSeekBar.class);
        target.seekbar2 = ViewFinder.findViewById(source, R.id.seekbar2, StringResolver.resolve(""), DiscreteSeekBar.class);
        target.seekbar3 = ViewFinder.findViewById(source, R.id.seekbar3, StringResolver.resolve(""), DiscreteSeekBar.class);
    }

    /**
     * Releases nothing, so the target keeps every view reference the constructor assigned.
     */
    @Override
    public void unbind() {
    }
}
