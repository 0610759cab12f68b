/*
 * Injects PictureTextActivity's views. Each field is looked up by id in the source view, checked
 * against its expected type and assigned to the matching public field. Every field used by the
 * activity's handlers is set here.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringDecoder;

import binding.ViewFinder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PictureTextActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so the activity's handlers use these fields without null checks;
     * call it on the UI thread, once the layout is inflated.
     */
    @UiThread
    public PictureTextActivity_ViewBinding(PictureTextActivity target, View source) {
        target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringDecoder.decode(""), ViewGroup.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringDecoder.decode(""), Toolbar.class);
        target.ys = ViewFinder.findRequiredViewAsType(source, R.id.ys, StringDecoder.decode(""), MaterialCardView.class);

        target.ys1 = ViewFinder.findRequiredViewAsType(source, R.id.ys1, StringDecoder.decode(""), MaterialCardView.class);
        target.img = ViewFinder.findRequiredViewAsType(source, R.id.img, StringDecoder.decode(""), ImageView.class);
        target.seekbar1 = ViewFinder.findRequiredViewAsType(source, R.id.seekbar1, StringDecoder.decode(""), DiscreteSeekBar.class);
        target.textInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout, StringDecoder.decode(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText, StringDecoder.decode(""), TextInputEditText.class);
        target.button1 = ViewFinder.findRequiredViewAsType(source, R.id.button1, StringDecoder.decode(""), MaterialButton.class);
        target.button2 = ViewFinder.findRequiredViewAsType(source, R.id.button2, StringDecoder.decode(""), MaterialButton.class);

    }

    /**
     * Empty, so the activity's fields keep their view references after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
