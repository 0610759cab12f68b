/*
 * Fills PictureClarityActivity's eight view fields from the source view by id and expected class.
 * These are a root group, a toolbar, two buttons, two cards, a text view and an image view. Every
 * lookup goes through ViewFinder.findRequiredView. unbind clears nothing.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class PictureClarityActivity_ViewBinding implements Unbinder {

	/**
	 * Runs each lookup in sequence on the UI thread; the target's fields must already be declared
	 * with these exact types.
	 */
	@UiThread
	public PictureClarityActivity_ViewBinding(final PictureClarityActivity target, View source) {
		target.root = ViewFinder.findRequiredView(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
		target.toolbar = ViewFinder.findRequiredView(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
		target.button1 = ViewFinder.findRequiredView(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
		target.button2 = ViewFinder.findRequiredView(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
		target.card = ViewFinder.findRequiredView(source, R.id.card, StringResolver.resolve(""), MaterialCardView.class);
		target.card1 = ViewFinder.findRequiredView(source, R.id.card1, StringResolver.resolve(""), MaterialCardView.class);
		// The lj field is bound to a TextView, unlike the image and card fields around it.
		target.lj = ViewFinder.findRequiredView(source, R.id.lj, StringResolver.resolve(""), TextView.class);
		target.imageview1 = ViewFinder.findRequiredView(source, R.id.imageview1, StringResolver.resolve(""), ImageView.class);
	}
	
	/**
	 * Empty, so the target keeps references to all eight views after unbinding.
	 */
	@Override
	public void unbind() {
	}
	
}
