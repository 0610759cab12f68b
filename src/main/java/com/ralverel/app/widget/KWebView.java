package com.ralverel.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

// The web view the watermark tool shows its page in.
public class KWebView extends WebView {

    public KWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
