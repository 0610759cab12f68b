/*
 * Assigns the eight view fields of a BiliBiliActivity, each found by id under a source view
 * through ViewFinder with a string from StringResolver and the expected class.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class BiliBiliActivity_ViewBinding implements Unbinder {
    /**
     * Marked for the UI thread because it reads the view tree; it only assigns fields and
     * registers no listeners.
     */
    @UiThread
    public BiliBiliActivity_ViewBinding(BiliBiliActivity target, View source) {
        target.root = ViewFinder.find(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.find(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.card = ViewFinder.find(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
        // imageView is the view whose drawable saveBitmap later casts to BitmapDrawable when
        // saving.
        target.imageView = ViewFinder.find(source, R.id.imageView, StringResolver.resolve(""), ImageView.class);
        target.textInputLayout = ViewFinder.find(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.find(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        // fab and button3 receive their click listeners in the activity's onCreate, not here.
        target.fab = ViewFinder.find(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
        target.button3 = ViewFinder.find(source, R.id.button3, StringResolver.resolve(""), MaterialButton.class);
    }

    @Override
    public void unbind() {

    }
}
