/*
 * Assigns the root, toolbar and three text views of a RandomArticleActivity from the inflated
 * source view. ButterKnife.bind in that activity reaches this constructor, and the title, subtitle
 * and content fields are usable after it. unbind leaves the fields as they are.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import binding.ViewFinder;

import butterknife.Unbinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class RandomArticleActivity_ViewBinding implements Unbinder {
  @UiThread
  public RandomArticleActivity_ViewBinding(RandomArticleActivity target, View source) {
    // Each line writes a public field of the activity directly, so the field names and types here
    // must match the @BindView declarations there.
    target.root = ViewFinder.findViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.title = ViewFinder.findViewAsType(source, R.id.title, StringResolver.resolve(""), TextView.class);
    target.subtitle = ViewFinder.findViewAsType(source, R.id.subtitle, StringResolver.resolve(""), TextView.class);
    target.content = ViewFinder.findViewAsType(source, R.id.content, StringResolver.resolve(""), TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
