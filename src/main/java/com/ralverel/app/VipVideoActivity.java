package com.ralverel.app;

import android.os.Bundle;

import yh.wl.R;

// VIP video parsing. The video is parsed by a server that no file of the project names.
public class VipVideoActivity extends ToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool, R.string.VIP影视解析);
    }
}
