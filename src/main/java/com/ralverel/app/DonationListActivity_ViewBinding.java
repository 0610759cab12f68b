package com.ralverel.app;

import binding.ViewFinder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.mediascan.StringResolver;

import yh.wl.R;

/**
 * DonationListActivity的视图绑定类。
 */
public class DonationListActivity_ViewBinding implements Unbinder {
    /**
     * 构造函数，将视图绑定到活动。
     * @param target 目标活动。
     * @param view 活动的根视图。
     */
    @UiThread
    public DonationListActivity_ViewBinding(DonationListActivity target, View view) {
        // 绑定根视图。
        target.root = ViewFinder.findViewAsType(view, R.id.root, StringResolver.resolve(""), ViewGroup.class);
        // 绑定工具栏。
        target.toolbar = ViewFinder.findViewAsType(view, R.id.toolbar, StringResolver.resolve(""), Toolbar.class);
        // 绑定回收视图。
        target.rv = ViewFinder.findViewAsType(view, R.id.rv, StringResolver.resolve(""), RecyclerView.class);
    }

    // 解绑方法。
    @Override
    @UiThread
    public void unbind() {
        
    }
}
