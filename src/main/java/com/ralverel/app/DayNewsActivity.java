package com.ralverel.app;

import android.os.Bundle;

import yh.wl.R;

// The daily sixty-second news. The news is served by a server that no file of the project names.
public class DayNewsActivity extends ToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool, R.string.每日60秒早报);
    }
}
