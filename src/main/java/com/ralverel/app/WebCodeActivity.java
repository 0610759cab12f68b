/*
 * Screen that downloads the page at a URL the user types and shows the response body as text.
 * onCreate binds the views, styles the status and navigation bars, and sets up the toolbar as a
 * back-navigating action bar. fetchUrl checks the input, shows a loading dialog and sends a
 * request carrying the system default user agent. Its callback dismisses that dialog through the
 * static ImageSaver.loadingDialog field, so showLoading must run before the request is sent. The
 * two static methods let outside listeners reach the private fetchUrl and goBack.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import statusbar.StatusBarHelper;

import http.HttpRequest;

import app.mediascan.InputChecks;
import app.mediascan.Concat;
import app.mediascan.VibrateStartListener;
import app.mediascan.StringResolver;
import app.mediascan.BackClickListener;

import util.ImageSaver;

import callback.ResponseCallback;

import yh.wl.R;

/**
 * 网站获源
 */
public class WebCodeActivity extends AppCompatActivity {
    /**
     * Static entry point that forwards to the private fetchUrl, so code outside this class can
     * start a fetch with the activity passed in explicitly.
     */
    public static void onFetchClick(WebCodeActivity webCodeActivity, View view) {
        webCodeActivity.fetchUrl(view);
    }

    public static void onNavigationClick(WebCodeActivity webCodeActivity, View view) {
        webCodeActivity.goBack(view);
    }

    /**
     * These public fields are filled by ButterKnife.bind through WebCodeActivity_ViewBinding,
     * which requires every one of these ids to exist in the layout.
     */
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolBarLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.textView)
    public TextView textView;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_code);
        // Must come after setContentView, because binding looks the views up in the content view
        // it just set.
        ButterKnife.bind(this);
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.statusBarColor(R.color.appbarColor);
        statusBarHelper.navigationBarColor(R.color.backgroundColor);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.init();
        toolbar.setTitle(getString(R.string.网页获源));
        // getSupportActionBar only returns the toolbar-backed bar after this call, so the two
        // lines below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        // Reassigns three of the bound fields straight from the content view, using the same ids
        // the binding uses.
        textInputEditText = findViewById(R.id.textInputEditText);
        textInputLayout = findViewById(R.id.textInputLayout);
        textView = findViewById(R.id.textView);
        textInputEditText.addTextChangedListener(new TextWatcher() {
            // Any edit turns off the error shown by fetchUrl for empty input, so the message
            // disappears on the user's next keystroke.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        fab.setOnClickListener(new VibrateStartListener(this));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void fetchUrl(View view) {
        // Empty input only sets and shows an error on the input layout; no loading dialog appears
        // and no request is made.
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入网址));
            textInputLayout.setErrorEnabled(true);
        } else {
            ImageSaver.showLoading(this);
            HttpRequest request = HttpRequest.create(this, textInputEditText.getText().toString());
            // 以系统默认 UA 发起请求
            request.addHeader(Concat.of("", request, StringResolver.resolve(""), ""), WebSettings.getDefaultUserAgent(this));
            // Ignores the exception argument and uses only the response string.
            request.callback = new ResponseCallback() {
                @Override
                public void onResponse(String response, Exception e) {
                    // Dismisses the dialog opened by showLoading above, before the text update, so
                    // the dialog closes even if that update throws.
                    ImageSaver.loadingDialog.dismiss();
                    try {
                        // Animates the layout change caused by the new text; any exception from
                        // this or from setText is swallowed, leaving the old text in place.
                        TransitionManager.beginDelayedTransition(root, new AutoTransition());
                        textView.setText(response);
                    } catch (Exception ignored) {

                    }
                }
            };
            // Runs only after the callback is assigned, so the response reaches the handler above.
            request.execute();
        }
    }
}
