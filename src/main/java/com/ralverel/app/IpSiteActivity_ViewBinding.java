/*
 * Fills the eight bound fields of IpSiteActivity when ButterKnife.bind runs in its onCreate. Each
 * view is looked up under source by its resource id and stored with the widget class its field
 * declares. The ids have to match those in the activity_ip_site layout, which onCreate sets before
 * binding.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class IpSiteActivity_ViewBinding implements Unbinder {
    @UiThread
    public IpSiteActivity_ViewBinding(final IpSiteActivity target, View source) {
        target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.decode(""), ViewGroup.class);
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
        target.textInputLayout = ViewFinder.findViewAsType(source, R.id.textInputLayout, StringResolver.decode(""), TextInputLayout.class);
        target.textInputEditText = ViewFinder.findViewAsType(source, R.id.textInputEditText, StringResolver.decode(""), TextInputEditText.class);
        target.fab = ViewFinder.findViewAsType(source, R.id.fab, StringResolver.decode(""), ExtendedFloatingActionButton.class);
        // textView is requested as an AutoCompleteTextView to match its field, which the activity
        // uses to show and copy the response.
        target.textView = ViewFinder.findViewAsType(source, R.id.textView, StringResolver.decode(""), AutoCompleteTextView.class);
        // card and copy share the MaterialCardView type: card is made visible on a response, and
        // copy is the one clicked to copy.
        target.card = ViewFinder.findViewAsType(source, R.id.card, StringResolver.decode(""), MaterialCardView.class);
        target.copy = ViewFinder.findViewAsType(source, R.id.copy, StringResolver.decode(""), MaterialCardView.class);
    }

    /**
     * Nothing is undone here, so the activity's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
