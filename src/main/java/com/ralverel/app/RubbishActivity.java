/*
 * Sends the text the user typed to a web service when the floating button is pressed, and shows
 * the reply in a card. searchRubbish rejects empty input and skips the request if a load is
 * already running. The response callback parses the JSON with Gson, puts one value in textview1
 * and joins a list of lines into textview2. A text watcher clears the field's error on each edit
 * and hides the card once the field becomes empty, so an old result is not left beside an empty
 * query.
 */
package com.ralverel.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import http.HttpRequest;

import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import callback.ResponseCallback;

import yh.wl.R;

public class RubbishActivity extends AppCompatActivity  {
	
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.root) public ViewGroup root;
	@BindView(R.id.textInputLayout) public TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText) public TextInputEditText textInputEditText;
	@BindView(R.id.fab) public ExtendedFloatingActionButton fab;
	@BindView(R.id.textview1) public TextView textview1;
	@BindView(R.id.textview2) public TextView textview2;
	@BindView(R.id.cardview1) public MaterialCardView cardview1;
	
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_rubbish);
		ButterKnife.bind(this);
		
		final StatusBarHelper systemBar = StatusBarHelper.with(RubbishActivity.this);
		systemBar.fitsSystemWindows(true);
		systemBar.statusBarColor(R.color.appbarColor);
		systemBar.navigationBarColor(R.color.backgroundColor);
		systemBar.autoDarkMode(true);
		systemBar.init();
		
		toolbar.setTitle(getString(R.string.垃圾分类查询));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(view -> onBackPressed());
		
		textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				// Clearing the error before every change removes the empty-search error as soon as
				// the user types.
				textInputLayout.setErrorEnabled(false);
			}
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// This is checked after every change, so deleting the last character hides the
				// result card with a transition on root.
				if (TextUtils.isEmpty(textInputEditText.getText())) {
					TransitionManager.beginDelayedTransition(root);
					cardview1.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		// Searches start only from the button; typing alone never sends a request.
		fab.setOnClickListener(view -> searchRubbish());
		
	}
	
	
	private void searchRubbish() {
		// With an empty field, an error is shown on the input layout and nothing is sent. The
		// watcher above clears this error on the next edit.
		if (TextUtils.isEmpty(textInputEditText.getText())) {
			textInputLayout.setError(getString(R.string.请输入垃圾名称));
			textInputLayout.setErrorEnabled(true);
		}
		else {
			// If ImageSaver already reports a load in progress, the tap is ignored. Otherwise the
			// loading dialog is shown before the request is built.
			if (!ImageSaver.isLoading()) {
				ImageSaver.showLoading(RubbishActivity.this);
				// The URL is assembled from three resolved pieces, with the entered text inserted
				// twice between them.
				HttpRequest request = HttpRequest.create(RubbishActivity.this, StringResolver.resolve("") + textInputEditText.getText() + StringResolver.resolve("") + textInputEditText.getText() + StringResolver.resolve(""));
				request.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
				request.callback = new ResponseCallback(){
					@Override
					public void onResponse(String response, Exception e) {
						// The dialog is dismissed before the try, so it closes on both the success
						// and the failure path.
						ImageSaver.loadingDialog.dismiss();
						try {
							// Gson parses the whole response into a map, and invalid JSON throws
							// here and lands in the catch.
							HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
							// The nested value is written back to JSON and parsed again so it
							// becomes a HashMap whatever Gson built for it. If the key is missing,
							// the round trip yields null, and map2.get then throws a
							// NullPointerException that the catch turns into the failure dialog.
							HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
							TransitionManager.beginDelayedTransition(root, new AutoTransition());
							cardview1.setVisibility(View.VISIBLE);
							// The cast needs a string under that key. Any other JSON type throws a
							// ClassCastException and goes to the catch after the card has already
							// been made visible.
							textview1.setText((CharSequence) map2.get(StringResolver.resolve("")));
							// The same round trip is used for a list of strings, which is then
							// copied into an array so each entry can be followed by a blank line.
							ArrayList<String> list = new Gson().fromJson(new Gson().toJson(map2.get(StringResolver.resolve(""))), new TypeToken<ArrayList<String>>() {}.getType());
							String[] array = new String[list.size()];
							list.toArray(array);
							StringBuilder builder = new StringBuilder();
							for (String s: array) {
								builder.append(s).append("\n\n");
							}
							// trim removes the separator left after the last entry. For example,
							// ["a", "b"] builds "a\n\nb\n\n" and is shown as "a\n\nb", and an
							// empty list shows an empty string.
							textview2.setText(builder.toString().trim());
						} catch (Exception ex) {
							// Any parse or cast failure shows the search-failed tip dialog in the
							// error colour. The card may already be visible with partial text.
							TipDialogBuilder.create(RubbishActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
						}
					}
				};
				request.start();
			}
		}
	}
}
