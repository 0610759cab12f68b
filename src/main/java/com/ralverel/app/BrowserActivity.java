package com.ralverel.app;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.ralverel.app.widget.KWebView;

import app.mediascan.StringResolver;

import yh.wl.R;

// The built-in browser: opens the link it is handed (under the extra key its callers use) in a web
// view; back goes to the previous page, and leaves from the first.
public class BrowserActivity extends ToolActivity {

    public KWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_browser, R.string.浏览器);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(StringResolver.resolve("")));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
