package com.ralverel.app;

import android.os.Bundle;

import yh.wl.R;

// Black-and-white picture colouring. The colours are put in by a server that no file of the project names.
public class PictureColoringActivity extends ToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool, R.string.黑白图上色);
    }
}
