/*
 * Fills each view field of ColorPictureActivity by finding its id under the source view and
 * casting it to the field's type through ViewFinder. The constructor does all the work, and unbind
 * leaves the fields as they are.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class ColorPictureActivity_ViewBinding implements Unbinder {

    /**
     * Must run on the UI thread; each assignment passes the resource id, a decoded string and the
     * expected class, and writes to the public field directly.
     */
    @UiThread
    public ColorPictureActivity_ViewBinding(ColorPictureActivity target, View source) {
        target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.decode(""), ViewGroup.class);
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
        target.ys = ViewFinder.findViewAsType(source, R.id.ys, StringResolver.decode(""), MaterialCardView.class);
        target.ys1 = ViewFinder.findViewAsType(source, R.id.ys1, StringResolver.decode(""), MaterialCardView.class);
        target.img = ViewFinder.findViewAsType(source, R.id.img, StringResolver.decode(""), ImageView.class);
        target.seekbar1 = ViewFinder.findViewAsType(source, R.id.seekbar1, StringResolver.decode(""), DiscreteSeekBar.class);
        target.seekbar2 = ViewFinder.findViewAsType(source, R.id.seekbar2, StringResolver.decode(""), DiscreteSeekBar.class);
    }

    /**
     * Nothing is cleared, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
