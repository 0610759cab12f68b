/*
 * Fills AvatarMakeActivity's public view fields by looking up each id in the source view through
 * ViewFinder, checked against the field's type, so it must run after the layout is inflated.
 * unbind does nothing, so the fields keep their views.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import app.mediascan.StringResolver;

import yh.wl.R;

import binding.ViewFinder;

public class AvatarMakeActivity_ViewBinding implements Unbinder {
  
  @UiThread
  public AvatarMakeActivity_ViewBinding(AvatarMakeActivity activity, View source) {
    // Each call passes the source view, the id, a resolved string and the expected class; renaming
    // a field or changing its type means changing it here too.
    activity.root = ViewFinder.find(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    activity.toolbar = ViewFinder.find(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    activity.layout = ViewFinder.find(source, R.id.layout, StringResolver.resolve(""), ConstraintLayout.class);
    // The R.id.image view is assigned to the relativeLayout field, whose name differs from its id.
    activity.relativeLayout = ViewFinder.find(source, R.id.image, StringResolver.resolve(""), RelativeLayout.class);
    activity.button1 = ViewFinder.find(source, R.id.button1, StringResolver.resolve(""), MaterialButton.class);
    activity.button2 = ViewFinder.find(source, R.id.button2, StringResolver.resolve(""), MaterialButton.class);
    activity.imageview1 = ViewFinder.find(source, R.id.imageview1, StringResolver.resolve(""), ImageView.class);
    activity.imageview2 = ViewFinder.find(source, R.id.imageview2, StringResolver.resolve(""), ImageView.class);
    activity.rv = ViewFinder.find(source, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
  }
  
  /**
   * The fields are not cleared here, so the activity keeps its view references.
   */
  @Override
  public void unbind() {
  }
  
  }
