/*
 * Builds a searchable two-column grid of buttons. A resolved string is split into titles, and each
 * title is wrapped in its own map and handed to a filterable adapter. Each keystroke in the text
 * field reruns the filter on the field's full text. The activity owns the full list, and the
 * adapter starts by showing that same list until a filter result replaces it. Tapping a button
 * passes its title to the tool launcher.
 */
package com.ralverel.app;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import statusbar.StatusBarHelper;

import app.tool.ToolLauncher;

import app.mediascan.StringResolver;

import yh.wl.R;

public class SearchActivity extends AppCompatActivity {
	
	@BindView(R.id.root)
	public ViewGroup root;
	
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	
	@BindView(R.id.rv)
	public RecyclerView rv;
	
	@BindView(R.id.edittext1)
	public EditText edittext1;
	
	
	private HashMap<String, Object> map = new HashMap<>();
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_search);
		initialize();
	}
	
	private void initialize() {
		// Must run after setContentView so the annotated fields find their views in the inflated
		// layout, since every later step uses them.
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.autoDarkMode(true);
		statusBar.init();
		
		toolbar.setTitle(getString(R.string.搜索));
		setSupportActionBar(toolbar);
		// setSupportActionBar has to come first, or getSupportActionBar would return null here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// The up arrow simply behaves like the back key.
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		
		rv.setItemViewCacheSize(9999);
		
		// Both the source text and the separator come from StringResolver, and the pieces become
		// the grid's titles in their original order.
		String[] titles = StringResolver.decode("").split(StringResolver.decode(""));
		for (int i = 0; i < titles.length; i++) {
			// A fresh map per title gives each list entry its own title instead of all entries
			// sharing one map.
			map = new HashMap<>();
			map.put(StringResolver.decode(""), titles[i]);
			listmap.add(map);
		}
		
		// Animates the layout change caused by the first fill of the grid.
		TransitionManager.beginDelayedTransition(root);
		rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		CompanyInfoAdapter adapter = new CompanyInfoAdapter(this, listmap);
		rv.setAdapter(adapter);
		rv.getAdapter().notifyDataSetChanged();
		
		// Only onTextChanged does work, and it filters on the whole current text, so deleting back
		// to nothing shows the full list again.
		edittext1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				TransitionManager.beginDelayedTransition(root);
				adapter.getFilter().filter(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
			
		});
	}


	
	
	/**
	 * Keeps two lists: mDatas is the full list and filterDatas is the list on screen, and
	 * counting, binding and clicks all read filterDatas.
	 */
	public class CompanyInfoAdapter extends RecyclerView.Adapter<CompanyInfoAdapter.ItemViewHolder> implements Filterable {
		
		public Context mContext;
		public LayoutInflater inflater;
		public ArrayList<HashMap<String, Object>> mDatas;
		public ArrayList<HashMap<String, Object>> filterDatas;
		
		
		public CompanyInfoAdapter(Context pContext, ArrayList<HashMap<String, Object>> mDatasParam) {
			mContext = pContext;
			mDatas = mDatasParam;
			// Both fields start as the same list object, so the full list shows before any
			// filtering.
			filterDatas = mDatasParam;
			inflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public Filter getFilter() {
			return new Filter() {
				@Override
				public Filter.FilterResults performFiltering(CharSequence _constraint) {
					String filteredString = _constraint.toString();
					ArrayList<HashMap<String, Object>> filtered;
					if (filteredString.isEmpty()) {
						filtered = mDatas;
					}
					else {
						ArrayList<HashMap<String, Object>> matches = new ArrayList<>();
						for (int i = 0; i < mDatas.size(); i++) {
							if (String.valueOf(mDatas.get(i).get(StringResolver.decode(""))).toLowerCase().contains(filteredString.toLowerCase())) {
								matches.add(mDatas.get(i));
							}
						}
						filtered = matches;
					}
					Filter.FilterResults filterResults = new Filter.FilterResults();
					filterResults.values = filtered;
					return filterResults;
				}
				
				@Override
				public void publishResults(CharSequence _constraint, Filter.FilterResults _results) {
					// Runs on the main thread, replacing the shown list and redrawing every item.
					filterDatas = (ArrayList<HashMap<String, Object>>) _results.values;
					notifyDataSetChanged();
				}
			};
		}
		
		@Override
		public int getItemCount() {
			// Counts the filtered list, so the grid shrinks as matches drop out.
			return filterDatas.size();
		}
		
		@Override
		public void onBindViewHolder(CompanyInfoAdapter.ItemViewHolder holder, int position) {
			holder.button.setText((CharSequence) filterDatas.get(position).get(StringResolver.decode("")));
			holder.button.setOnClickListener(v -> openTools(position, v));
		}
		
		/**
		 * Reads the tapped entry's title from the currently shown list and passes it to eight
		 * ToolLauncher calls in this order.
		 */
		private void openTools(int position, View v) {
			ToolLauncher.launchSocialTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.showSettingsDialog(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.launchFunTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.launchPictureTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.launchQueryTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.launchCalculatorTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.launchDownloadTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
			ToolLauncher.launchTextTool(SearchActivity.this, String.valueOf(filterDatas.get(position).get(StringResolver.decode(""))));
		}
		
		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflated with no parent, so the layout params set on the item's root in XML are not
			// applied.
			View typeView = View.inflate(mContext, R.layout.item_button, null);
			ItemViewHolder holder = new ItemViewHolder(typeView);
			return holder;
		}
		
		
		public class ItemViewHolder extends RecyclerView.ViewHolder {
			public MaterialButton button;
			
			public ItemViewHolder(View itemView) {
				super(itemView);
				button = itemView.findViewById(R.id.button1);
				
			}
		}
}
} // end of SearchActivity
