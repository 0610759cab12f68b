/*
 * The screen for removing watermarks from short videos. It has a link field, a floating button, a
 * row of two buttons, and a web view inside a card. Beyond setting up the screen, onCreate
 * attaches no listeners and loads no content.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.app.widget.KWebView;

import yh.wl.R;

// Short video watermark removal. The clean video is fetched from a server that no file of the project names.
public class DeWatermark1Activity extends ToolActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.linear1)
    public LinearLayout linear1;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    @BindView(R.id.webView)
    public KWebView webView;
    @BindView(R.id.web)
    public MaterialCardView web;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and the title come from the same setup helper that the other tool screens
        // use.
        setUpScreen(R.layout.activity_de_watermark1, R.string.抖音快手去水印);
    }
}
