package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import java.util.ArrayList;

import imaging.BitmapLoader;

import statusbar.StatusBarHelper;

import support.UriCollector;

import yh.wl.R;

// The skeleton the tool screens share: their layout and bound views, the bar colours, the toolbar
// titled with the tool's name, and back.
public class ToolActivity extends AppCompatActivity {

    public Toolbar toolbar;

    protected void setUpScreen(int layout, int title) {
        setContentView(layout);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setLightStatusBar(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setFitsSystemWindows(true);
        statusBar.init();
        toolbar.setTitle(getString(title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    // The picture that a picker handed back, decoded at about 1024 pixels a side; null when none was picked or it is no picture.
    protected Bitmap pickedPicture(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        UriCollector.collect(data, this, paths);
        if (paths.isEmpty()) return null;
        return BitmapLoader.decodeSampled(paths.get(0), 1024, 1024);
    }
}
