package com.ralverel.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.mediascan.StringResolver;

import yh.wl.R;

public class DeWatermarkActivity_ViewBinding implements Unbinder {
	@UiThread
	public DeWatermarkActivity_ViewBinding(DeWatermarkActivity activity,View view) { // 自动读取UI控件ID
		activity.root = ViewFinder.findRequiredViewAsType(view, R.id.root,StringResolver.resolve(""), ViewGroup.class);
		activity.toolbar = ViewFinder.findRequiredViewAsType(view, R.id.toolbar,StringResolver.resolve(""), androidx.appcompat.widget.Toolbar.class);
		activity.textInputLayout = ViewFinder.findRequiredViewAsType(view, R.id.textInputLayout,StringResolver.resolve(""), com.google.android.material.textfield.TextInputLayout.class);
		activity.textInputEditText = ViewFinder.findRequiredViewAsType(view, R.id.textInputEditText,StringResolver.resolve(""), com.google.android.material.textfield.TextInputEditText.class);
		activity.fab = ViewFinder.findRequiredViewAsType(view, R.id.fab,StringResolver.resolve(""), com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton.class);
		activity.linear1 = ViewFinder.findRequiredViewAsType(view, R.id.linear1,StringResolver.resolve(""), android.widget.LinearLayout.class);
		activity.linear2 = ViewFinder.findRequiredViewAsType(view, R.id.linear2,StringResolver.resolve(""), android.widget.LinearLayout.class);
		activity.button1 = ViewFinder.findRequiredViewAsType(view, R.id.button1,StringResolver.resolve(""), com.google.android.material.button.MaterialButton.class);
		activity.button2 = ViewFinder.findRequiredViewAsType(view, R.id.button2,StringResolver.resolve(""), com.google.android.material.button.MaterialButton.class);
		activity.button3 = ViewFinder.findRequiredViewAsType(view, R.id.button3,StringResolver.resolve(""), com.google.android.material.button.MaterialButton.class);
		activity.button4 = ViewFinder.findRequiredViewAsType(view, R.id.button4,StringResolver.resolve(""), com.google.android.material.button.MaterialButton.class);
		activity.web = ViewFinder.findRequiredViewAsType(view, R.id.web,StringResolver.resolve(""), com.google.android.material.card.MaterialCardView.class);
	}

    @Override
    public void unbind() {
    }
}
