package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import yh.wl.R;

// Wallpapers. They are listed by a server that no file of the project names.
public class WallpaperActivity extends ToolActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.rv)
    public RecyclerView rv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_tool_list, R.string.壁纸大全);
    }
}
