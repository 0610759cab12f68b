/*
 * Connects a MiniEnglishActivity to the views of its layout. ButterKnife.bind in the activity
 * creates this class, and its constructor looks up each of the nine view fields in source and
 * writes the results straight into the activity. unbind does nothing, so the fields stay set
 * afterwards.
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

public class MiniEnglishActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup passes source, the layout id, a string from StringResolver.resolve and the
     * expected view class to ViewFinder.findRequiredViewAsType. The assignments run in a different
     * order from the field declarations, but no lookup depends on another. The annotation marks
     * this constructor for the UI thread.
     */
    @UiThread
    public MiniEnglishActivity_ViewBinding(MiniEnglishActivity bindTarget, View source) {
        bindTarget.root =
                ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        bindTarget.toolbar =
                ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        bindTarget.textInputLayout =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.textInputLayout,
                        StringResolver.resolve(""),
                        TextInputLayout.class);
        bindTarget.textInputEditText =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.textInputEditText,
                        StringResolver.resolve(""),
                        TextInputEditText.class);
        bindTarget.button1 =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.button1,
                        StringResolver.resolve(""),
                        MaterialButton.class);
        bindTarget.button2 =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.button2,
                        StringResolver.resolve(""),
                        MaterialButton.class);
        bindTarget.textView =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.textView,
                        StringResolver.resolve(""),
                        AutoCompleteTextView.class);
        bindTarget.card =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.card,
                        StringResolver.resolve(""),
                        MaterialCardView.class);
        bindTarget.copy =
                ViewFinder.findRequiredViewAsType(
                        source,
                        R.id.copy,
                        StringResolver.resolve(""),
                        MaterialCardView.class);
    }

    /**
     * Empty, so the activity's fields keep their view references after unbinding.
     */
    public void unbind() {
    }
}
