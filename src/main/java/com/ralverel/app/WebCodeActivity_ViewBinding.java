/*
 * Binds the web-source screen's views: the constructor assigns seven public fields of the target,
 * each fetched from the source view by id and required to be a given class. It supplies the fields
 * that WebCodeActivity reads in onCreate and fetchUrl, including the fab and the toolbar layout,
 * which the activity does not look up again itself.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class WebCodeActivity_ViewBinding implements Unbinder {
    @UiThread
    public WebCodeActivity_ViewBinding(WebCodeActivity target, View source) {
        // Each call gets the view id, a resolved string and the class the field expects, so an id
        // whose view has a different type is caught here rather than at a later use.
        target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        target.textInputLayout = ViewFinder.findRequiredViewAsType(source, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findRequiredViewAsType(source, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        target.textView = ViewFinder.findRequiredViewAsType(source, R.id.textView, StringResolver.resolve(""), TextView.class);
        // The id toolbar_layout is stored in the field toolBarLayout, so the id and field names
        // differ in spelling.
        target.toolBarLayout = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_layout, StringResolver.resolve(""), CollapsingToolbarLayout.class);
        target.fab = ViewFinder.findRequiredViewAsType(source, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
    }

    /**
     * Clears nothing, so the target keeps all seven view references after unbind.
     */
    public void unbind() {
    }
}
