/*
 * Builds the launcher screen. Bar colours are set through StatusBarHelper before init, the toolbar
 * becomes the action bar titled with the app name, and HomeFragment fills the container. The
 * options menu opens the search screen or the donation list screen through ActivityLauncher.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralverel.app.fragment.HomeFragment;

import app.mediascan.ActivityLauncher;

import statusbar.StatusBarHelper;

import yh.wl.R;

// The launcher: the tool titles, grouped as ToolLauncher groups them.
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.autoDarkModeEnable(true);
        statusBar.init();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        // This runs only on a first start: after recreation the fragment manager restores the
        // earlier HomeFragment, and adding again would stack a second one. commitNow makes the
        // fragment present before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            ActivityLauncher.start(this, SearchActivity.class);
        }
        if (item.getItemId() == R.id.donation_list) {
            ActivityLauncher.start(this, DonationListActivity.class);
        }
        // The super result is returned for every item, whether handled or not.
        return super.onOptionsItemSelected(item);
    }
}
