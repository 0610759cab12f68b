/*
 * Runs a text search for videos and shows the results as a list of cards. Tapping the floating
 * button sends one HTTP request built from the typed text. Its callback cuts the response into one
 * map per result, stores them in listmap and hands that list to a new Recyclerview1Adapter.
 * Tapping a card's first view opens VideoDetailsActivity with three values from its row. An empty
 * query shows an error on the input field instead, and editing the text clears that error.
 */
package com.ralverel.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class VideoSearchActivity extends AppCompatActivity {
	
	@BindView(R.id.root) public ViewGroup root;
	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.textInputLayout) public TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText) public TextInputEditText textInputEditText;
	@BindView(R.id.fab) public ExtendedFloatingActionButton fab;
	@BindView(R.id.rv) public RecyclerView rv;
	
	
	/**
	 * Hold the scratch map, the split pieces and the parsed rows of the latest search; listmap is
	 * the same list the adapter reads, so it holds the rows on screen.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_video_search);
		// Binding must follow setContentView and come before initialize, which uses toolbar and
		// the other bound views; until binding they are null.
		ButterKnife.bind(this);
		initStatusBar();
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initStatusBar() {
		StatusBarHelper st = StatusBarHelper.from(this);
		st.setLightStatusBar(true);
		st.setStatusBarColor(R.color.appbarColor);
		st.setNavBarColor(R.color.backgroundColor);
		st.setFitsSystemWindows(true);
		st.apply();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		
		toolbar.setTitle(getString(R.string.影视搜索));
		// setSupportActionBar runs first so that getSupportActionBar below returns this toolbar's
		// action bar.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack(v);
			}
		});
	}
	private void initializeLogic() {
		// Keeps up to 9999 off-screen item views cached, so scrolling back reuses bound rows
		// instead of binding them again.
		rv.setItemViewCacheSize(9999);
		textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Any edit hides the error set by an empty search, before the new text arrives.
				textInputLayout.setErrorEnabled(false);
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(v);
			}
		});
	}
	
	/**
	 * Validates the query, then starts the request unless ImageSaver reports a search in progress;
	 * a tap while it is busy does nothing.
	 */
	private void search(View v) {
		if (TextUtils.isEmpty(textInputEditText.getText())) {
			textInputLayout.setError(getString(R.string.请输入文字内容));
			textInputLayout.setErrorEnabled(true);
		}
		else {
			try {
				// only one search runs at a time
				if (!ImageSaver.isBusy()) {
					ImageSaver.showLoading(VideoSearchActivity.this);
					// The URL is a resolved prefix, the raw typed text and a resolved suffix,
					// joined in that order.
					HttpRequest req = HttpRequest.create(VideoSearchActivity.this, StringResolver.resolve("")
					+ textInputEditText.getText().toString() + StringResolver.resolve(""));
					req.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
					// This header carries the device's default WebView user agent string.
					req.addHeader(StringResolver.resolve(""), WebSettings.getDefaultUserAgent(VideoSearchActivity.this));
					req.keepAlive = true;
					req.callback = new ResponseCallback() {
						@Override
						public void onResponse(String response, Exception error) {
							if (error == null) {
								// The progress dialog is dismissed on both the success and the
								// error path, so it goes away whatever the outcome.
								ImageSaver.progressDialog.dismiss();
								try {
									// Old results are dropped first, so a new search replaces the
									// list rather than extending it.
									map.clear();
									list.clear();
									listmap.clear();
									String raw = ImageSaver.extract(response, StringResolver.resolve(""), StringResolver.resolve(""));
									// The extracted block is split into one string per result; a
									// block without a separator gives a single piece and so one
									// row.
									list = new ArrayList<String>(Arrays.asList(raw.split(StringResolver.resolve(""))));
									for(int i = 0; i < list.size(); i++) {
										// A fresh map per piece keeps rows apart; reusing one map
										// would make every listmap entry the same object, showing
										// the last result.
										map = new HashMap<>();
										map.put(StringResolver.resolve(""), ImageSaver.extract(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
										// This value gets a resolved prefix joined in front of the
										// extracted text.
										map.put(StringResolver.resolve(""), StringResolver.resolve("") + ImageSaver.extract(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
										map.put(StringResolver.resolve(""), ImageSaver.extract(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
										map.put(StringResolver.resolve(""), ImageSaver.extract(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
										map.put(StringResolver.resolve(""), ImageSaver.extract(list.get(i), StringResolver.resolve(""), StringResolver.resolve("")));
										listmap.add(map);
									}
									// Starting the transition before the adapter swap animates the
									// list's change within root.
									TransitionManager.beginDelayedTransition(root, new AutoTransition());
									rv.setAdapter(new Recyclerview1Adapter(listmap));
									rv.getAdapter().notifyDataSetChanged();
								} catch (Exception e) {
									TipDialogBuilder.create(VideoSearchActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
								}
							}
							else {
								ImageSaver.progressDialog.dismiss();
								// 提示 对话框
								TipDialogBuilder tip = TipDialogBuilder.create(VideoSearchActivity.this);
								tip.setTitle(R.string.温馨提示);
								tip.setMessage(R.string.搜索失败);
								tip.setColor(getResources().getColor(R.color.error));
								tip.show();
							}
						}
					};
					req.execute();
				}
			} catch (Exception e) {
				
			}
		}
		
	}
	
	/**
	 * Shows parsed search rows; it keeps a reference to the list it is given rather than a copy,
	 * so changes to listmap appear after a data-set notification.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			// Inflated without a parent, so the layout root's params are lost; the next lines set
			// full width and content height instead.
			View _v = _inflater.inflate(R.layout.item_video, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			// Views are looked up on every bind, since ViewHolder keeps no references to them.
			View _view = _holder.itemView;
			
			MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			MaterialCardView cardview2 = _view.findViewById(R.id.cardview2);
			ImageView imageview1 = _view.findViewById(R.id.imageview1);
			TextView textview1 = _view.findViewById(R.id.textview1);
			TextView textview2 = _view.findViewById(R.id.textview2);
			TextView textview3 = _view.findViewById(R.id.textview3);
			
			// Glide first shows a thumbnail at a tenth of full size, then the centre-cropped
			// image.
			Glide.with(VideoSearchActivity.this).load(listmap.get(_position).get(StringResolver.resolve(""))).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(imageview1);
			textview1.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			textview2.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			textview3.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			cardview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// _position is the index captured at bind time, and it is final so the
					// listener can use it.
					openDetails(_position, _view);
				}
			});
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
		
		/**
		 * Copies three values of the tapped row, each turned into a string, into extras and starts
		 * VideoDetailsActivity.
		 */
		private void openDetails(final int _position, View _view) {
			Intent it = new Intent();
			it.setClass(VideoSearchActivity.this, VideoDetailsActivity.class);
			it.putExtra(StringResolver.resolve(""), _data.get(_position).get(StringResolver.resolve("")).toString());
			it.putExtra(StringResolver.resolve(""), _data.get(_position).get(StringResolver.resolve("")).toString());
			it.putExtra(StringResolver.resolve(""), _data.get(_position).get(StringResolver.resolve("")).toString());
			startActivity(it);
		}
	}
	
	/**
	 * Makes the toolbar's up arrow act like the system back button.
	 */
	private void goBack(View v) {
		onBackPressed();
	}
}
