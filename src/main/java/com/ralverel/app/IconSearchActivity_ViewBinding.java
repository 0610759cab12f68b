/*
 * Binds the icon search screen's views to an IconSearchActivity. The constructor looks up six
 * views under source by their resource ids and writes each one into the target's public field of
 * the same name, typed to the widget class that field declares. It is marked to run on the UI
 * thread, and every id it asks for has to exist in the layout that source holds. unbind leaves
 * those fields as they are.
 */
package com.ralverel.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class IconSearchActivity_ViewBinding implements Unbinder {
    @UiThread
    public IconSearchActivity_ViewBinding(final IconSearchActivity target, View source) {
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
        target.textInputLayout = ViewFinder.findViewAsType(source, R.id.textInputLayout, StringResolver.decode(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findViewAsType(source, R.id.textInputEditText, StringResolver.decode(""), TextInputEditText.class);
        target.fab = ViewFinder.findViewAsType(source, R.id.fab, StringResolver.decode(""), ExtendedFloatingActionButton.class);
        target.rv = ViewFinder.findViewAsType(source, R.id.rv, StringResolver.decode(""), RecyclerView.class);
        target.srl = ViewFinder.findViewAsType(source, R.id.srl, StringResolver.decode(""), SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
