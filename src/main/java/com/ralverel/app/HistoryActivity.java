/*
 * Shows a list of cards built from a fetched web page. onCreate binds the views and styles the
 * system bars, initialize sets up the toolbar and list, and initializeLogic fetches the page, cuts
 * it into fragments and adds one map per fragment to the shared listmap. Picking a date from the
 * options menu runs onDateSelected, which repeats the fetch for that month and day, clears the old
 * rows first and switches the list to a two-column staggered grid. The adapter reads listmap
 * itself, so each fetch changes what the list shows.
 */
package com.ralverel.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import statusbar.StatusBarHelper;

import http.HttpRequest;

import callback.ResponseCallback;

import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class HistoryActivity extends AppCompatActivity {

	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.rv)
	public RecyclerView rv;
	
	/**
	 * Holds the row map currently being filled; each parse iteration replaces it with a fresh
	 * HashMap, so every row in listmap is a separate object.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Single backing list shared by every adapter created here, so clearing or appending to it
	 * changes what the list shows on the next refresh.
	 */
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_history);
		// Must run before initialize, which dereferences toolbar and rv.
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.autoDarkMode(true);
		statusBar.init();
		initialize();
		initializeLogic();
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu _menu) {
		getMenuInflater().inflate(R.menu.menu_history, _menu);
		return super.onCreateOptionsMenu(_menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem _item) {
		// The menu entry is matched by its title text against a string resource, so the title in
		// menu_history must equal that string for the picker to open.
		if (((String) _item.getTitle()).equals(getString(R.string.切换日期))) {
			Calendar c= Calendar.getInstance();
			int year= c.get(Calendar.YEAR);
			int month= c.get(Calendar.MONTH);

			// The picker opens on today's date, and the chosen value goes to onDateSelected
			// through the method reference.
			int day= c.get(Calendar.DAY_OF_MONTH);
			new DatePickerDialog(HistoryActivity.this, this::onDateSelected, year, month,day).show();
		}
		return super.onOptionsItemSelected(_item);
	}
	
	private void initialize() {
		
		toolbar.setTitle(getString(R.string.历史上的今天));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		// Lets the list keep up to 9999 off-screen item views cached, so scrolling back reuses
		// them without rebinding.
		rv.setItemViewCacheSize(9999);
	}
	
	private void initializeLogic() {
		// A request is started only when ImageSaver.isLoading() returns false; otherwise the call
		// does nothing.
		if (!ImageSaver.isLoading()) {
			ImageSaver.showLoading(HistoryActivity.this);
			HttpRequest requestx = HttpRequest.create(HistoryActivity.this, StringResolver.resolve(""));
			requestx.header(StringResolver.resolve(""), StringResolver.resolve(""));
			requestx.callback = new ResponseCallback() {
				@Override
				public void onResponse(String _content, Exception _e) {
					// The loading dialog is dismissed before parsing, so it closes whether parsing
					// succeeds or throws.
					ImageSaver.loadingDialog.dismiss();
					try {
						// Takes the section between two markers and splits it into per-item
						// fragments. Each fragment yields one row map through repeated
						// ImageSaver.between lookups, and the second key uses an end marker built
						// from another value taken from the same fragment.
						String listHtml = ImageSaver.between(_content, StringResolver.resolve(""), StringResolver.resolve(""));
						for (String item: listHtml.split(StringResolver.resolve(""))){
							map = new HashMap<>();
							map.put(StringResolver.resolve(""), ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve("")));
							map.put(StringResolver.resolve(""), ImageSaver.between(item, ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve(""))+StringResolver.resolve(""), StringResolver.resolve("")));
							map.put(StringResolver.resolve(""), StringResolver.resolve("")+ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve("")));
							map.put(StringResolver.resolve(""), ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve("")));
							listmap.add(map);
						}
						
						// Animates the layout change under root when the new adapter's items
						// appear.
						TransitionManager.beginDelayedTransition(root, new AutoTransition());
						rv.setAdapter(new Recyclerview1Adapter(listmap));
						rv.getAdapter().notifyDataSetChanged();
					} catch (Exception e) {
						// Any exception from extraction or adapter setup ends up here and only
						// shows an error tip; rows already added to listmap stay there.
						TipDialogBuilder.create(HistoryActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
					}
				}
			};
			requestx.execute();
		}
	}

	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		/**
		 * Keeps a reference to the passed list, not a copy.
		 */
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			// The view is inflated without a parent, so its LayoutParams are set explicitly to
			// full width and content height.
			View _v = _inflater.inflate(R.layout.item_day, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			// Views are looked up on every bind because ViewHolder caches none.
			final MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			final ImageView tp1 = _view.findViewById(R.id.tp1);
			final TextView time = _view.findViewById(R.id.time);
			final TextView song = _view.findViewById(R.id.song);
			
			// thumbnail(0.1f) shows a tenth-size version of the image while the full image loads.
			Glide.with(HistoryActivity.this).load(_data.get(_position).get(StringResolver.resolve(""))).thumbnail(0.1f).centerCrop()
							.priority(Priority.NORMAL)
					.into(tp1);
			time.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			song.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			
			// The click uses the position captured at bind time and shows that row's text,
			// trimmed, in a dialog.
			cardview1.setOnClickListener(v -> {
				Activity activity = HistoryActivity.this;
				ImageSaver.showDialog(activity, activity.getString(R.string.事件概况), _data.get(_position).get(StringResolver.resolve("")).toString().trim());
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
	}

	/**
	 * The picker's month is zero-based, so month+1 is formatted. Picking March 5 passes 2 and 5,
	 * and the URL gets format(3) then format(5) between the two resolved parts.
	 */
	private void onDateSelected(DatePicker datePicker, int year, int month, int dayOfMonth) {
		DecimalFormat datePartFormat = new DecimalFormat(StringResolver.resolve(""));
		if (!ImageSaver.isLoading()) {
			ImageSaver.showLoading(HistoryActivity.this);
			HttpRequest requestx = HttpRequest.create(HistoryActivity.this, StringResolver.resolve("")+datePartFormat.format(month+1)+datePartFormat.format(dayOfMonth)+StringResolver.resolve(""));
			requestx.header(StringResolver.resolve(""), StringResolver.resolve(""));
			requestx.callback = new ResponseCallback() {
				@Override
				public void onResponse(String _content, Exception _e) {
					ImageSaver.loadingDialog.dismiss();
					try {
						// Both collections are emptied before parsing, so the previous day's rows
						// are dropped even if the new parse fails.
						map.clear();
						listmap.clear();
						String listHtml = ImageSaver.between(_content, StringResolver.resolve(""), StringResolver.resolve(""));
						for (String item: listHtml.split(StringResolver.resolve(""))){
							map = new HashMap<>();
							map.put(StringResolver.resolve(""), ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve("")));
							map.put(StringResolver.resolve(""), ImageSaver.between(item, ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve(""))+StringResolver.resolve(""), StringResolver.resolve("")));
							map.put(StringResolver.resolve(""), StringResolver.resolve("")+ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve("")));
							map.put(StringResolver.resolve(""), ImageSaver.between(item, StringResolver.resolve(""), StringResolver.resolve("")));
							listmap.add(map);
						}
						TransitionManager.beginDelayedTransition(root, new AutoTransition());
						// Switches the list to two staggered columns with vertical scrolling.
						rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
						rv.setAdapter(new Recyclerview1Adapter(listmap));
						rv.getAdapter().notifyDataSetChanged();
					} catch (Exception e) {
						// On failure the adapter is rebuilt over the partly filled or empty
						// listmap, so the list no longer shows the previous day's rows.
						rv.setAdapter(new Recyclerview1Adapter(listmap));
						TipDialogBuilder.create(HistoryActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
					}
				}
			};
			requestx.execute();
		}
	}
}
