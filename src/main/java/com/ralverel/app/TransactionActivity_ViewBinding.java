/*
 * Fills every @BindView field of TransactionActivity by looking up each id under the given view
 * with ViewFinder.find, which also receives a resolver string and the class the field expects.
 * ButterKnife.bind(this) in the activity locates this class by its name, so the assignments here
 * must match the activity's bound fields.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import yh.wl.R;

public class TransactionActivity_ViewBinding implements Unbinder {

    @UiThread
    public TransactionActivity_ViewBinding(TransactionActivity transactionActivity, View view) {
        // All eleven fields are assigned, one per @BindView in the activity. Each lookup is
        // independent, so their order does not matter, but a field left out here would stay null
        // when onCreate uses it.
        transactionActivity.root = ViewFinder.find(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        transactionActivity.toolbar = ViewFinder.find(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        transactionActivity.fab = ViewFinder.find(view, R.id.fab, StringResolver.resolve(""), ExtendedFloatingActionButton.class);
        transactionActivity.button1 = ViewFinder.find(view, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
        transactionActivity.button2 = ViewFinder.find(view, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
        transactionActivity.textInputLayout = ViewFinder.find(view, R.id.textInputLayout, StringResolver.resolve(""), TextInputLayout.class);
        transactionActivity.textInputEditText = ViewFinder.find(view, R.id.textInputEditText, StringResolver.resolve(""), TextInputEditText.class);
        transactionActivity.textView = ViewFinder.find(view, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
        transactionActivity.copy = ViewFinder.find(view, R.id.copy, StringResolver.resolve(""), MaterialCardView.class);
        transactionActivity.volume = ViewFinder.find(view, R.id.volume, StringResolver.resolve(""), MaterialCardView.class);
        transactionActivity.card = ViewFinder.find(view, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
    }

    /**
     * Nothing is released: the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
