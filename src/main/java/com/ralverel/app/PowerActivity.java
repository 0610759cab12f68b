/*
 * Fetches a list of records over HTTP, shows each as a card with a Glide-loaded image and two text
 * fields, and lets the user pick one of two queries for a tapped record. Both responses are parsed
 * by Gson into string-keyed maps. The initial list fills the RecyclerView adapter. A query
 * response is reduced to one nested object whose fields are joined into text for
 * ImageSaver.showResult. Every request first checks ImageSaver.isLoading(), shows the loading
 * dialog, and dismisses it in the callback, so a tap while a request is in flight is dropped
 * rather than queued. Parse errors are swallowed, so a bad response leaves the screen unchanged.
 */
package com.ralverel.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import http.HttpRequest;

import util.ImageSaver;

import callback.ResponseCallback;

import yh.wl.R;

public class PowerActivity extends AppCompatActivity {
	
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> map1 = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	
	
	/**
	 * These fields are public so a binding class such as PowerActivity_ViewBinding can assign them
	 * directly; they stay null until ButterKnife.bind runs in onCreate.
	 */
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.rv)
	public RecyclerView rv;
	
	/**
	 * setContentView must come before ButterKnife.bind, since the bind looks the views up in the
	 * inflated layout, and setSupportActionBar must come before getSupportActionBar, which would
	 * otherwise return null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_power);
		ButterKnife.bind(this);
		StatusBarHelper.with(this)
		  	.fullScreen(true)
			.statusBarColor(R.color.appbarColor)
			.navigationBarColor(R.color.backgroundColor)
			.darkStatusIcon(true)
			.init();
		toolbar.setTitle(getString(R.string.王者荣耀最低战力地区查询));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(this::goBack);
		// A cache this large keeps nearly every off-screen row bound instead of recycling it, so
		// rows are rarely rebound while scrolling.
		rv.setItemViewCacheSize(9999);
		
		if(!ImageSaver.isLoading()){
			ImageSaver.showLoading(PowerActivity.this);
			HttpRequest r=HttpRequest.create(PowerActivity.this,StringResolver.resolve(""));
			r.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
			r.callback = new ResponseCallback(){
					@Override
					public void onResponse(String response,Exception e){
					// The dialog is dismissed before parsing, so it closes even when the response
					// is null or malformed; in that case the catch leaves rv without an adapter.
					ImageSaver.loadingDialog.dismiss();
					try {
						// With Object as the value type, Gson turns JSON numbers into Double, so a
						// field sent as 12 later prints as "12.0" through String.valueOf.
						ArrayList<HashMap<String, Object>> data = new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
						// The transition has to start before the adapter is swapped, so that the
						// change it records is animated.
						TransitionManager.beginDelayedTransition(rv, new AutoTransition());
						rv.setAdapter(new Recyclerview1Adapter(data));
						rv.getAdapter().notifyDataSetChanged();
					} catch(Exception ignore){
					
					}
				}};
			r.send();
		}
	}
	
	/**
	 * The toolbar's navigation icon is sent through onBackPressed, so it acts exactly like the
	 * system back action.
	 */
	private void goBack(View view){
		onBackPressed();
	}
	/**
	 * The adapter reads rows from _data by adapter position and holds the list it was given;
	 * getItemCount is simply that list's size.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
			// Inflating with a null root drops the layout's own root parameters, so full width and
			// wrap-content height are set explicitly just below.
			LayoutInflater _inflater = (LayoutInflater)_v.getContext().getSystemService(StringResolver.resolve(""));
			View _v0 = _inflater.inflate(R.layout.item_wzzl, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v0.setLayoutParams(_lp);
			return new ViewHolder(_v0);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _vh, final int _position) {
			// The ViewHolder caches no child views, so each bind looks the four views up again
			// with findViewById.
			View _v = _vh.itemView;
			MaterialCardView cardview1 = _v.findViewById(R.id.cardview1);
			ImageView tp1 = _v.findViewById(R.id.tp1);
			TextView name = _v.findViewById(R.id.name);
			TextView title = _v.findViewById(R.id.title);
			// The image URL is built by joining resolved pieces with two values from the row, each
			// converted by String.valueOf and with a resolved substring removed by replace.
			// thumbnail(0.1f) first shows the image at a tenth of the target size.
			Glide.with(PowerActivity.this).load(StringResolver.resolve("")+String.valueOf(_data.get(_position).get(StringResolver.resolve(""))).replace(StringResolver.resolve(""), "")+StringResolver.resolve("")+String.valueOf(_data.get(_position).get(StringResolver.resolve(""))).replace(StringResolver.resolve(""), "")+StringResolver.resolve("")).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(tp1);
			name.setText(String.valueOf(_data.get(_position).get(StringResolver.resolve(""))));
			title.setText(String.valueOf(_data.get(_position).get(StringResolver.resolve(""))));
			// The bind-time position is captured, so the dialog and the later request use the row
			// that was bound here.
			cardview1.setOnClickListener(view -> showPartitionDialog(_position, view));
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
		 * The single-choice list starts with item 0 checked and has a null listener, so taps only
		 * move the check mark; the chosen index is read only when the positive button is pressed.
		 */
		private void showPartitionDialog(int pos, View view) {
			final CharSequence[] items = { StringResolver.resolve(""), StringResolver.resolve("") };
			final AlertDialog choose = new MaterialAlertDialogBuilder(PowerActivity.this).setPositiveButton(R.string.确定,
				(dialog, which) -> onChoiceSelected(pos, dialog, which))
				.setNegativeButton(R.string.取消, null).setSingleChoiceItems(items,0,null).create();
				choose.setTitle(getString(R.string.选择分区));
				choose.show();
				WindowManager.LayoutParams params = choose.getWindow().getAttributes();
				// Integer division runs first: a 1080-pixel-wide screen gives 1080 / 10 * 9 = 972,
				// and a 1085-pixel screen also gives 108 * 9 = 972.
				params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
				choose.getWindow().setAttributes(params);
			}
			/**
			 * For the positive button, choiceWhich holds DialogInterface.BUTTON_POSITIVE rather
			 * than a list index, so the choice is taken from the list's checked position instead.
			 */
			private void onChoiceSelected(int pos, DialogInterface dialog, int choiceWhich) {
			final int choice = ((AlertDialog)dialog).getListView().getCheckedItemPosition();
		if (choice != ListView.INVALID_POSITION) {
			if(choice == 0) {
				if(!ImageSaver.isLoading()){
					ImageSaver.showLoading(PowerActivity.this);
					HttpRequest r = HttpRequest.create(PowerActivity.this, StringResolver.resolve("")+_data.get(pos).get(StringResolver.resolve(""))+StringResolver.resolve(""));
					r.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
					r.callback = new ResponseCallback(){
						@Override
						public void onResponse(String response,Exception e){
							ImageSaver.loadingDialog.dismiss();
							try {
								// The response is parsed once. One member is then re-serialized
								// and parsed again, which yields that nested object as a HashMap.
								HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
								HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
								// The first argument is a single field. The second joins seven
								// fields between resolved separators, so a missing key appears as
								// "null" and a number appears with ".0".
								ImageSaver.showResult(PowerActivity.this, String.valueOf(map1.get(StringResolver.resolve(""))),
								StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")
								);		
							} catch(Exception ignore){
								
							}
						}};
					r.send();
				}
			}
			// This branch follows the same steps as choice 0: the loading guard, a URL built from
			// the row's value, a nested-object parse, and the same result layout.
			if(choice == 1) {
				if(!ImageSaver.isLoading()){
					ImageSaver.showLoading(PowerActivity.this);
					HttpRequest r = HttpRequest.create(PowerActivity.this, StringResolver.resolve("")+_data.get(pos).get(StringResolver.resolve(""))+StringResolver.resolve(""));
					r.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
					r.callback = new ResponseCallback(){
						@Override
						public void onResponse(String response,Exception e){
							ImageSaver.loadingDialog.dismiss();
							try {
								HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
								HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>() {}.getType());
								ImageSaver.showResult(PowerActivity.this, String.valueOf(map1.get(StringResolver.resolve(""))),
								StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+	
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")+	
								map1.get(StringResolver.resolve(""))+StringResolver.resolve("")
								);
							} catch(Exception ignore){
								
							}
						}};
					r.send();
				}
			}
			
		}
	}
}
}
