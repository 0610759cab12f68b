package com.ralverel.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import statusbar.StatusBarHelper;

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
        statusBar.init();
        toolbar.setTitle(getString(title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
}
