/*
 * Fills the activity's seven public view fields by looking up each id in a source view with
 * ViewFinder, passing a label string and the expected view class. The constructor does all the
 * work on the UI thread, and unbind is empty, so the fields keep their views afterwards.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import app.mediascan.StringResolver;

import binding.ViewFinder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

public class PictureLowPolyActivity_ViewBinding implements Unbinder {
  @UiThread
  public PictureLowPolyActivity_ViewBinding(PictureLowPolyActivity target, View source) {
    // Each result is stored straight into the public field that the activity's listeners later
    // read, so this must run before any of them.
    target.root = ViewFinder.find(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.find(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.img = ViewFinder.find(source, R.id.img, StringResolver.resolve(""), ImageView.class);
    target.button1 = ViewFinder.find(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
    target.button2 = ViewFinder.find(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
    target.button3 = ViewFinder.find(source, R.id.button3, StringResolver.resolve(""), MaterialButton.class);
    target.seekbar1 = ViewFinder.find(source, R.id.seekbar1, StringResolver.resolve(""), DiscreteSeekBar.class);
  }

    @Override
    public void unbind() {
    }
}
