/*
 * Fills each of `GifActivity`'s public view fields by looking up its id in the given root view
 * through `ViewFinder`. It passes the expected class with each lookup so the view comes back as
 * that type. All nine fields are assigned in the constructor. `unbind` leaves them assigned.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class GifActivity_ViewBinding implements Unbinder {
	/**
	 * Every lookup uses the same `_view` root, so all ids must exist in the layout inflated under
	 * it.
	 */
	@UiThread
	public GifActivity_ViewBinding(GifActivity _activity, View _view) {
		_activity.root = ViewFinder.findView(_view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		_activity.toolbar = ViewFinder.findView(_view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		_activity.button1 = ViewFinder.findView(_view, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
		_activity.button2 = ViewFinder.findView(_view, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
		_activity.card = ViewFinder.findView(_view, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
		_activity.card1 = ViewFinder.findView(_view, R.id.card1, StringResolver.resolve(""), MaterialCardView.class);
		_activity.card3 = ViewFinder.findView(_view, R.id.card3, StringResolver.resolve(""), MaterialCardView.class);
		_activity.lj = ViewFinder.findView(_view, R.id.lj, StringResolver.resolve(""), TextView.class);
		_activity.textView = ViewFinder.findView(_view, R.id.textView, StringResolver.resolve(""), AutoCompleteTextView.class);
	}
	/**
	 * Clears nothing; the activity's fields keep referring to their views after this call.
	 */
	@Override
	public void unbind() {
	}
}
