/*
 * Sets up a screen of six fragment pages in a ViewPager2 with matching tabs. onCreate styles the
 * bars and toolbar, builds the fragments in a fixed order, gives them to TxdqPagerAdapter and
 * links the tabs through TabLayoutMediator. Tab titles are matched to pages by index.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import com.ralverel.app.adapter.TxdqPagerAdapter;
import com.ralverel.app.fragment.Txdq1Fragment;
import com.ralverel.app.fragment.Txdq2Fragment;
import com.ralverel.app.fragment.Txdq3Fragment;
import com.ralverel.app.fragment.Txdq4Fragment;
import com.ralverel.app.fragment.Txdq5Fragment;
import com.ralverel.app.fragment.Txdq6Fragment;

import java.util.ArrayList;
import java.util.List;

import tab.TabTitleStrategy;

import statusbar.StatusBarHelper;

import app.mediascan.NavigationClickListener;
import app.mediascan.StringResolver;

import yh.wl.R;

public class AvatarActivity extends AppCompatActivity {

	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.tabs)
	public TabLayout tabs;
	@BindView(R.id.view_pager)
	public ViewPager2 viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar);
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setTransparentStatusBar(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setLightStatusBar(true);
		statusBar.apply();

		toolbar.setTitle(getString(R.string.头像大全));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		// A limit of 6 keeps all six pages alive at once, so switching tabs does not create a
		// fragment again.
		viewPager.setOffscreenPageLimit(6);
		ArrayList<Fragment> fragments = new ArrayList<>();
		fragments.add(new Txdq1Fragment());
		fragments.add(new Txdq2Fragment());
		fragments.add(new Txdq3Fragment());
		fragments.add(new Txdq4Fragment());
		fragments.add(new Txdq5Fragment());
		fragments.add(new Txdq6Fragment());

		TxdqPagerAdapter adapter = new TxdqPagerAdapter(this, fragments);
		viewPager.setAdapter(adapter);
		// Titles are taken by position, so this list must keep the same order and count as
		// fragments: title i labels page i.
		ArrayList<String> tabTitles = new ArrayList<>();
		tabTitles.add(StringResolver.resolve(""));
		tabTitles.add(StringResolver.resolve(""));
		tabTitles.add(StringResolver.resolve(""));
		tabTitles.add(StringResolver.resolve(""));
		tabTitles.add(StringResolver.resolve(""));
		tabTitles.add(StringResolver.resolve(""));

		// Link the tabs with the pager
		new TabLayoutMediator(tabs, viewPager, new TabTitleStrategy(tabTitles)).attach();
	}
	/**
	 * Static back handler taking the activity explicitly, like the one in Avatar1Activity.
	 */
	public static void onNavigationClick(AvatarActivity activity, 
			View view){
		activity.onBackPressed();
	}
	/**
	 * Casts the element at the tab's position to a CharSequence; a position at or beyond the list
	 * size throws from get.
	 */
	public static void setTabTitle(List tabTitles, 
			TabLayout.Tab tab, 
			int position){
		tab.setText((CharSequence) tabTitles.get(position));
	}
}
