/*
 * Runs a dictionary lookup screen: the typed text goes out in a first request, and a check on its
 * parsed reply picks one of two follow-up requests. The chosen reply is turned into a list of row
 * maps and shown in the RecyclerView. The map and listmap fields carry parsed data between the
 * nested callbacks, and ImageSaver's loading dialog is shown before the first request and
 * dismissed in whichever callback finishes the chain. Every row's play button shares one
 * MediaPlayer, which is created in onCreate and released in onDestroy.
 */
package com.ralverel.app;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.FabClickListener;
import app.mediascan.NavigationClickListener;
import app.mediascan.StringResolver;
import app.mediascan.PlayClickListener;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class DictionaryActivity extends AppCompatActivity {
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.textInputLayout)
	public TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	public TextInputEditText textInputEditText;
	@BindView(R.id.fab)
	public ExtendedFloatingActionButton fab;
	@BindView(R.id.rv)
	public RecyclerView rv;
	
	/**
	 * Holds the JSON object parsed most recently; each response callback reassigns it, so what it
	 * contains depends on which request completed last.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Source list for the adapter; both follow-up branches clear it and then replace or refill it
	 * before a new adapter is built.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	/**
	 * A single player shared by all rows, so starting one clip resets whatever was playing before.
	 */
	private MediaPlayer mediaPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dictionary);
		// Must follow setContentView so the @BindView fields resolve against the inflated layout;
		// every later line in onCreate uses them.
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.autoDarkModeEnable(true);
		statusBar.init();
		toolbar.setTitle(getString(R.string.字典查询));
		setSupportActionBar(toolbar);
		// getSupportActionBar only returns the toolbar-backed bar after setSupportActionBar above,
		// hence this order.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		mediaPlayer = new MediaPlayer();
		// A large cache keeps bound offscreen rows instead of recycling them, so rows are rarely
		// rebound.
		rv.setItemViewCacheSize(9999);
		textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Clears the empty-input error set by search as soon as the user starts
					// editing.
					textInputLayout.setErrorEnabled(false);
				}

				@Override
				public void afterTextChanged(Editable s) {
					
				}
				});
		fab.setOnClickListener(new FabClickListener(this));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}
	
	private void navigateBack(View _view) {
		onBackPressed();
	}
	
	
	/**
	 * Empty input, meaning null or zero length per TextUtils.isEmpty, only shows an error on the
	 * input layout and sends no request.
	 */
	private void search(View _view) {
		if (TextUtils.isEmpty(textInputEditText.getText())) {
			
			textInputLayout.setError(getString(R.string.请输入文字内容));
			
			textInputLayout.setErrorEnabled(true);
			
		}
		else {
			try {
				// A request goes out only when ImageSaver.isBlocked is false; otherwise nothing
				// happens and the user gets no feedback.
				if (!ImageSaver.isBlocked()) {
					ImageSaver.showLoading(DictionaryActivity.this);
					http.HttpRequest request = http.HttpRequest.create(this, StringResolver.resolve("") + textInputEditText.getText());
					request.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
					request.callback = new callback.ResponseCallback() {
						@Override
						public void onResponse(String response, Exception e) {
							try {
								// Parses part of the first reply, taken by ImageSaver.extract and
								// followed by an appended string, as a map. A failure here, or a
								// missing key in the check below, lands in the catch that closes
								// loading and shows the failure dialog.
								map = new Gson().fromJson(ImageSaver.extract(response, StringResolver.resolve(""), StringResolver.resolve("")).concat(StringResolver.resolve("")), new TypeToken<HashMap<String, Object>>(){}.getType());
								// Whether this value contains the resolved string decides which
								// follow-up runs. Both follow-ups send the same input text but
								// parse their replies differently.
								if (map.get(StringResolver.resolve("")).toString().contains(StringResolver.resolve(""))) {
									http.HttpRequest nextRequest = http.HttpRequest.create(DictionaryActivity.this, StringResolver.resolve("") + textInputEditText.getText());
									nextRequest.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
									nextRequest.callback = new callback.ResponseCallback() {
										@Override
										public void onResponse(String _response, Exception e) {
											
											// Dismissing before parsing closes the loading dialog
											// whether or not the parse succeeds.
											ImageSaver.loadingDialog.dismiss();
											try {
												map.clear();
												listmap.clear();
												// This branch expects the extracted reply to be a
												// JSON array, and each element becomes one row.
												listmap = new Gson().fromJson(ImageSaver.extract(_response, StringResolver.resolve(""), StringResolver.resolve("")).concat(StringResolver.resolve("")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
														}.getType());
												// Animates the list becoming visible and its new
												// content appearing.
												TransitionManager.beginDelayedTransition(root, new AutoTransition());
												rv.setVisibility(View.VISIBLE);
												rv.setAdapter(new Recyclerview1Adapter(listmap));
												rv.getAdapter().notifyDataSetChanged();
											}
											catch (Exception ex) {
												// listmap was cleared before parsing, so a failed
												// parse shows an empty list and earlier results
												// disappear along with the error dialog.
												rv.setAdapter(new Recyclerview1Adapter(listmap));
												TipDialogBuilder.create(DictionaryActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
											}
										}
									};
									nextRequest.start();
								}
								else {
									http.HttpRequest nextRequest = http.HttpRequest.create(DictionaryActivity.this, StringResolver.resolve("") + textInputEditText.getText());
									nextRequest.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
									nextRequest.callback = new callback.ResponseCallback() {
										@Override
										public void onResponse(String _response, Exception e) {
											ImageSaver.loadingDialog.dismiss();
											try {
												map.clear();
												listmap.clear();
												// Parses the whole reply, then the next two lines
												// each take one nested value, turn it back into JSON
												// and parse it again as a map. For a reply shaped
												// like {k1:{k2:{row}}}, only the innermost {row}
												// survives.
												map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
												map = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
												map = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
												// This branch always produces a one-element list.
												listmap.add(map);
												TransitionManager.beginDelayedTransition(root, new AutoTransition());
												rv.setVisibility(View.VISIBLE);
												rv.setAdapter(new Recyclerview1Adapter(listmap));
												rv.getAdapter().notifyDataSetChanged();
											}
											catch (Exception ex) {
												rv.setAdapter(new Recyclerview1Adapter(listmap));
												TipDialogBuilder.create(DictionaryActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
											}
										}
									};
									nextRequest.start();
								}
							}
							catch (Exception ex) {
								// Reached when the first reply cannot be parsed or checked; no
								// follow-up request is sent.
								ImageSaver.loadingDialog.dismiss();
								TipDialogBuilder.create(DictionaryActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
							}
						}
					};
					request.start();
				}
				
			}
			catch (Exception e) {
				
			}
		}
	}
	
	
	/**
	 * An inner class so that playAudio can reach the activity's shared mediaPlayer. Each row is a
	 * map read by string keys.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			// Inflating with a null parent drops the layout root's own params, so the params set
			// next make each row fill the width and wrap its height.
			View _v = _inflater.inflate(R.layout.item_zd, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final TextView name = _view.findViewById(R.id.textview13);
			final ImageView icon = _view.findViewById(R.id.imageview1);
			final TextView pron = _view.findViewById(R.id.textview1);
			final ImageView play = _view.findViewById(R.id.imageview2);
			final TextView fy = _view.findViewById(R.id.textview8);
			final TextView lj = _view.findViewById(R.id.textview9);
			final TextView zan = _view.findViewById(R.id.textview10);
			final TextView cai = _view.findViewById(R.id.textview11);
			
			// The image value is cast to String, so a non-string value throws ClassCastException
			// here.
			com.bumptech.glide.Glide.with(getApplicationContext()).asDrawable().load(Uri.parse((String) _data.get(_position).get(StringResolver.resolve("")))).into(icon);
			// Joins two row values with a resolved separator; string concatenation renders a
			// missing value as "null".
			pron.setText(_data.get(_position).get(StringResolver.resolve("")) + StringResolver.resolve("") + _data.get(_position).get(StringResolver.resolve("")));
			fy.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			lj.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			// Gson reads untyped JSON numbers as Double, so the value is turned into text, parsed
			// and cut to a whole number, for example 12.0 becomes "12". Counts sent as numeric
			// strings parse the same way.
			zan.setText(String.valueOf((long)(Double.parseDouble(String.valueOf(_data.get(_position).get(StringResolver.resolve("")))))));
			cai.setText(String.valueOf((long)(Double.parseDouble(String.valueOf(_data.get(_position).get(StringResolver.resolve("")))))));
			// The name value may carry markup, which Html.fromHtml renders as styled text.
			name.setText(Html.fromHtml(_data.get(_position).get(StringResolver.resolve("")).toString()));
			// The listener gets the adapter and position and comes back through onPlayClick,
			// because playAudio is private.
			play.setOnClickListener(new PlayClickListener(this, _position));
		}
		
		public static void onPlayClick(Recyclerview1Adapter recyclerview1Adapter, int _position, View _v) {
			recyclerview1Adapter.playAudio(_position, _v);
		}

		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		private void playAudio(int _position, View _v) {
			// Any exception, such as a missing audio value or a bad source, is swallowed and
			// nothing plays.
			try {
				// reset returns the player to idle, which setDataSource requires even if a
				// previous clip is still playing or has finished.
				mediaPlayer.reset();
				mediaPlayer.setDataSource(_data.get(_position).get(StringResolver.resolve("")).toString());
				// prepareAsync returns at once; playback begins only in the prepared listener.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener((mp) -> {
					mediaPlayer.start();
				});
				mediaPlayer.setOnCompletionListener((mp) -> {
					
				});
			} catch (Exception e) {
			}
		}
		
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	/**
	 * A static entry point for the navigation listener, because navigateBack is private.
	 */
	public static void onBackNavigationClick(DictionaryActivity dictionaryActivity, View _v) {
		dictionaryActivity.navigateBack(_v);
	}
	/**
	 * A static entry point for the fab listener, which starts search, a private method.
	 */
	public static void onSearchClick(DictionaryActivity dictionaryActivity, View _v) {
		dictionaryActivity.search(_v);
	}
}
