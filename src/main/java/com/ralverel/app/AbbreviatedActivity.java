package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.TipDialogs;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import callback.ResponseCallback;

import yh.wl.R;

public class AbbreviatedActivity extends AppCompatActivity {
	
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
	
	private HashMap<String, Object> map = new HashMap<>();
	private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_abbreviated);
		ButterKnife.bind(this);

		final  StatusBarHelper sbh =  StatusBarHelper.with(this);
		sbh.darkStatusBarIcons(true);
		sbh.statusBarColor(R.color.appbarColor);
		sbh.navigationBarColor(R.color.backgroundColor);
		sbh.fitsSystemWindows(true);
		sbh.apply();

		toolbar.setTitle(getString(R.string.缩写查询));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackClick(v);
			}
		});

		rv.setItemViewCacheSize(9999);
		textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				textInputLayout.setErrorEnabled(false);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSearchClick(v);
			}
		});
	}
	
	private void onSearchClick(View view) {
		if (TextUtils.isEmpty(textInputEditText.getText())) {
			textInputLayout.setError(getString(R.string.请输入缩写内容));
			textInputLayout.setErrorEnabled(true);
		} else {
			try {
				if(!ImageSaver.isShowing()) {
					ImageSaver.showLoading(this);
					http.HttpRequest request = http.HttpRequest.create(AbbreviatedActivity.this, StringResolver.resolve(""));
					request.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
					request.addParam(StringResolver.resolve(""), String.valueOf(textInputEditText.getText()));
					request.callback =  new ResponseCallback() {
						@Override
						public void onResponse(String response, Exception exception) {
							ImageSaver.dialog.dismiss();
							map.clear();
							listmap.clear();
							try {
								// Drop the first and last character before parsing
								response = response.substring(1, response.length() - 1);
								HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
								ArrayList<String> list = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<ArrayList<String>>() {}.getType());
								String results[] = list.toArray(new String[list.size()]);
								for(String sub : results) {
									AbbreviatedActivity.this.map = new HashMap<>();
									AbbreviatedActivity.this.map.put(StringResolver.resolve(""), sub);
									listmap.add(AbbreviatedActivity.this.map);
								}
								TransitionManager.beginDelayedTransition(root, new AutoTransition());
								rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
								rv.setAdapter(new Recyclerview1Adapter(listmap));
								rv.getAdapter().notifyDataSetChanged();
							}
							catch(Exception e) {
								TipDialogBuilder.create(AbbreviatedActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.搜索失败).setColor(getResources().getColor(R.color.error)).show();
							}
						}
					};
					request.start();
				}
			} catch (Exception e) { }
		}
	}
	
	
	private void onBackClick(View view) {
		onBackPressed();
	}
	
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _i) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			View _view = _inflater.inflate(R.layout.item_button, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ViewHolder(_view);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final MaterialButton button1 = _view.findViewById(R.id.button1);
			button1.setText((CharSequence) _data.get(_position).get(StringResolver.resolve("")));
			button1.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View _view) {
					((ClipboardManager) _view.getContext().getSystemService(StringResolver.resolve(""))).setPrimaryClip(ClipData.newPlainText(StringResolver.resolve(""), (CharSequence) _data.get(_position).get(StringResolver.resolve(""))));
					TipDialogBuilder builder =  TipDialogs.create((Activity)_view.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
					builder.setColor(getResources().getColor(R.color.success));
					builder.show();
					return false;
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
	}
}
