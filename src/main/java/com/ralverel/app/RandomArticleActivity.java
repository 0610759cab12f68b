/*
 * Shows one article fetched over HTTP, requested once on creation and again on each tap of the
 * refresh menu item. The response callback cuts a title, subtitle and HTML body out of the
 * returned text and reveals them in three text views. ButterKnife fills the bound views before any
 * request runs. A loading flag and dialog shared through ImageSaver gate requests, so a tap while
 * a load is running does nothing. The request code in onCreate and in onOptionsItemSelected is
 * identical, so a change to one must be made to the other.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import statusbar.StatusBarHelper;

import http.HttpRequest;

import app.mediascan.Concat;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import callback.ResponseCallback;

import yh.wl.R;

public class RandomArticleActivity extends AppCompatActivity  {
    
	
	@BindView(R.id.root) public ViewGroup root;
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.title) public TextView title;
	@BindView(R.id.subtitle) public TextView subtitle;
	@BindView(R.id.content) public TextView content;
	
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_random_article);
		// ButterKnife.bind must follow setContentView because the binding looks the views up in
		// the layout just set. The @BindView fields stay null until this call returns.
		ButterKnife.bind(this);
		
		// All options are set on the helper first, and init() is called once at the end.
		final StatusBarHelper systemBar = StatusBarHelper.with(RandomArticleActivity.this);
		systemBar.fitsSystemWindows(true);
		systemBar.statusBarColor(R.color.appbarColor);
		systemBar.navigationBarColor(R.color.backgroundColor);
		systemBar.autoDarkMode(true);
		systemBar.init();
		
		// getSupportActionBar() below depends on setSupportActionBar having run first; before that
		// call it would return null.
		toolbar.setTitle(getString(R.string.随机一文));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(view -> onBackPressed());
		
		// Only one load runs at a time: if ImageSaver reports a load in progress, the whole
		// request is skipped. showLoading runs before the request starts, so the callback's
		// dismiss has a dialog to close.
		if (!ImageSaver.isLoading()) {
			ImageSaver.showLoading(RandomArticleActivity.this);
			HttpRequest request = HttpRequest.create(RandomArticleActivity.this, StringResolver.resolve(""));
			// The header value is the device's default WebView user agent, and its name is built
			// by Concat.of with the request object among its parts.
			request.addHeader(Concat.of("", request, StringResolver.resolve(""), ""), WebSettings.getDefaultUserAgent(RandomArticleActivity.this));
			request.callback = new ResponseCallback(){
				@Override
				public void onResponse(String response, Exception e) {
					// The dialog is dismissed before the try, so it closes whether the parsing
					// below succeeds or fails.
					ImageSaver.loadingDialog.dismiss();
					try {
						// The transition must begin before the visibility and text changes so
						// AutoTransition animates them together within root.
						TransitionManager.beginDelayedTransition(root, new AutoTransition());
						title.setVisibility(View.VISIBLE);
						subtitle.setVisibility(View.VISIBLE);
						content.setVisibility(View.VISIBLE);
						// Each field is the text between a pair of markers in the response. Any
						// exception thrown by these lookups or by trim falls to the catch below.
						title.setText(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")).trim());
						subtitle.setText(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")).trim());
						// The body section stays HTML and is rendered through Html.fromHtml, while
						// the title and subtitle are shown as plain trimmed text.
						content.setText(Html.fromHtml(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve(""))));
					} catch (Exception ex) {
						// On failure, the three views are already visible with whatever text was
						// set before the exception, and a tip dialog in the error colour is shown.
						TipDialogBuilder.create(RandomArticleActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
					}
				}
			};
			request.start();
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// The base Activity returns true from this method, so returning super's result keeps the
		// inflated menu shown.
		getMenuInflater().inflate(R.menu.menu_random_article, _menu);
		return super.onCreateOptionsMenu(_menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem _item) {
		// The refresh item is recognised by comparing its title with the localised string rather
		// than by its menu id. Changing that string resource or the menu title therefore changes
		// which item triggers a reload.
		if (_item.getTitle().equals(getString(R.string.刷新))) {
			if (!ImageSaver.isLoading()) {
				ImageSaver.showLoading(RandomArticleActivity.this);
				HttpRequest request = HttpRequest.create(RandomArticleActivity.this, StringResolver.resolve(""));
				request.addHeader(Concat.of("", request, StringResolver.resolve(""), ""), WebSettings.getDefaultUserAgent(RandomArticleActivity.this));
				request.callback = new ResponseCallback(){
					@Override
					public void onResponse(String response, Exception e) {
						ImageSaver.loadingDialog.dismiss();
						try {
							TransitionManager.beginDelayedTransition(root, new AutoTransition());
							title.setVisibility(View.VISIBLE);
							subtitle.setVisibility(View.VISIBLE);
							content.setVisibility(View.VISIBLE);
							title.setText(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")).trim());
							subtitle.setText(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")).trim());
							content.setText(Html.fromHtml(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve(""))));
						} catch (Exception ex) {
							TipDialogBuilder.create(RandomArticleActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
						}
					}
				};
				request.start();
			}
		}
		// Every item, refresh included, is also passed to super, and its result is returned.
		return super.onOptionsItemSelected(_item);
	}
}
