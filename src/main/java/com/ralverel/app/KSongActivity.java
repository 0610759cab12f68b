package com.ralverel.app;

import android.os.Bundle;

import yh.wl.R;

// Karaoke song parsing. The song is parsed by a server that no file of the project names.
public class KSongActivity extends ToolActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool, R.string.全名K歌音乐解析);
    }
}
