/*
 * Fills each view field of the activity by looking up an id in the source view and casting it to
 * the field's declared type. All the work happens in the constructor, and unbind leaves every
 * field in place, so the activity keeps its view references. The R.id.image view goes into the
 * field named linear.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PictureCompressActivity_ViewBinding implements Unbinder {
	
	@UiThread
	public PictureCompressActivity_ViewBinding(PictureCompressActivity target, View source) {
		// Each lookup passes the id, a description string and the class the view must have.
		target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.decode(""), ViewGroup.class);
		target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.decode(""), Toolbar.class);
		target.button1 = ViewFinder.findViewAsType(source, R.id.button1, StringResolver.decode(""), MaterialButton.class);
		target.button2 = ViewFinder.findViewAsType(source, R.id.button2, StringResolver.decode(""), MaterialButton.class);
		target.linear = ViewFinder.findViewAsType(source, R.id.image, StringResolver.decode(""), LinearLayout.class);
		target.tp1 = ViewFinder.findViewAsType(source, R.id.tp1, StringResolver.decode(""), ImageView.class);
		target.tp2 = ViewFinder.findViewAsType(source, R.id.tp2, StringResolver.decode(""), ImageView.class);
		target.seekbar1 = ViewFinder.findViewAsType(source, R.id.seekbar1, StringResolver.decode(""), DiscreteSeekBar.class);
		target.txt1 = ViewFinder.findViewAsType(source, R.id.txt1, StringResolver.decode(""), TextView.class);
		target.txt2 = ViewFinder.findViewAsType(source, R.id.txt2, StringResolver.decode(""), TextView.class);
	}

	@Override
	public void unbind() {
		// Nothing is released here
	}
}
