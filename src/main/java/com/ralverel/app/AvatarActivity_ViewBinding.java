/*
 * Assigns the activity's root, toolbar, tabs and viewPager fields by id from the source view, each
 * as its required type. unbind is empty, so the fields keep their views after unbinding.
 */
package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class AvatarActivity_ViewBinding implements Unbinder {
  @UiThread
  public AvatarActivity_ViewBinding(AvatarActivity target, View source) {
    // Each lookup passes a resolved description alongside the id and the expected class.
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, StringResolver.resolve(""), ViewGroup.class);
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
    target.tabs = ViewFinder.findRequiredViewAsType(source, R.id.tabs, StringResolver.resolve(""), TabLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.view_pager, StringResolver.resolve(""), ViewPager2.class);
  }

    @Override
    public void unbind() {
    }
}
