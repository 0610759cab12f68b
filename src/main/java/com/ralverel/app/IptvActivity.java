package com.ralverel.app;

import android.os.Bundle;

import yh.wl.R;

// IPTV live television. Its channels are listed by a server that no file of the project names.
public class IptvActivity extends ToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool, R.string.IPTV电视直播);
    }
}
