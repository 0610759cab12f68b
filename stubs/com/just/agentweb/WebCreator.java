package com.just.agentweb;

import android.webkit.WebView;

// Stand-in for AgentWeb's web creator (no registry serves the library): what holds the web view.
public interface WebCreator {
    WebView getWebView();
}
