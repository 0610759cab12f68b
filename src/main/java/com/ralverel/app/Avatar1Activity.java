/*
 * Shows a grid of images whose addresses come from one text response, and lets the user save any
 * one of them. onCreate sets up the bars and toolbar, then asks the address from the launching
 * intent for the list, unless ImageSaver reports a load in progress. The callback splits the
 * response into pieces and turns each piece into a one-entry map in listmap, which the inner
 * adapter binds to cards loaded with Glide. showImageDialog opens a preview dialog for a position,
 * and downloadImage loads that same address as a Bitmap and hands it to SaveBitmapTask on a new
 * thread.
 */
package com.ralverel.app;

import target.ResourceTarget;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import statusbar.StatusBarHelper;

import app.mediascan.NavigationClickListener;
import app.mediascan.AmountDialogListener;
import common.CardClickListener;
import app.mediascan.ItemClickListener;
import app.mediascan.StringResolver;

import util.ImageSaver;

import tasks.SaveBitmapTask;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class Avatar1Activity extends AppCompatActivity {

	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.rv)
	public RecyclerView rv;

	/**
	 * Replaced by a fresh map for every piece in the response loop, so each row in listmap is its
	 * own object and not the same reused map.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> map1 = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatar1);
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setTransparentStatusBar(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setLightStatusBar(true);
		statusBar.apply();

		// Both the title and, below, the request address are read from the launching intent, so
		// this screen shows nothing useful unless the caller puts those extras in.
		toolbar.setTitle(getIntent().getStringExtra(StringResolver.resolve("")));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		// A cache this large keeps nearly every bound row instead of recycling it, so scrolling
		// back does not bind again and reload the image.
		rv.setItemViewCacheSize(9999);
		// While ImageSaver reports a load in progress no request is made, and the grid stays empty
		// for this creation of the screen.
		if (!ImageSaver.isLoading()) {
			HttpRequest req = HttpRequest.create(this, 
					getIntent().getStringExtra(StringResolver.resolve("")));
			req.addParameter(StringResolver.resolve(""), StringResolver.resolve(""));
			req.callback = new ResponseCallback() {

				@Override
				public void onResponse(String response, Exception error) {
					try {
						map.clear();
						list.clear();
						listmap.clear();
						// The response passes through one substitution, then a split, and each
						// resulting piece becomes one grid row; a response that splits into three
						// pieces gives three rows.
						list = new ArrayList<>(Arrays.asList(ImageSaver.substitute(response,
								StringResolver.resolve(""), 
								StringResolver.resolve("")).split(StringResolver.resolve(""))));
						for(int i = 0; i < list.size(); i++) {
							map = new HashMap<>();
							// The single value per row is a fixed prefix joined to the piece after
							// a second substitution, and that value is what Glide loads in both
							// the grid and the dialog.
							map.put(StringResolver.resolve(""), StringResolver.resolve("").concat(ImageSaver.substitute(list.get(i), 
									StringResolver.resolve(""), StringResolver.resolve(""))));
							listmap.add(map);
						}
						// Started before the adapter is set, so the appearance of the filled grid
						// is animated inside root.
						TransitionManager.beginDelayedTransition(root, new AutoTransition());
						rv.setAdapter(new Recyclerview1Adapter(listmap));
						} catch (Exception e) {
						
					}
				}
			};
			req.execute();
		}
	}
	/**
	 * Static form of the back action; it takes the activity as an argument instead of using an
	 * enclosing instance.
	 */
	public static void onNavigationClick(Avatar1Activity activity, 
			View view){
		activity.onBackPressed();
	}
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		/**
		 * Lets code that holds only the adapter reach the enclosing activity.
		 */
		public final Avatar1Activity outer = Avatar1Activity.this;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		public static void onCancelClick(AlertDialog dialog, View view) {
			dialog.dismiss();
		}

		/**
		 * These static helpers take the adapter and dialog as arguments and forward to the private
		 * instance methods, so callers outside this class can trigger them.
		 */
		public static void onItemClick(Recyclerview1Adapter adapter, int position, View view) {
			adapter.showImageDialog(position, view);
		}

		public static void downloadImage(Recyclerview1Adapter adapter, AlertDialog dialog, int position, View view) {
			adapter.downloadImage(dialog, position, view);
		}
		
		@Override
		public Recyclerview1Adapter.ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _i) {
			LayoutInflater _inflater = (LayoutInflater) _viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			// Inflating with a null parent drops the layout params of the item's root, which is
			// why explicit params are set just after.
			View _v = _inflater.inflate(R.layout.item_bz1, null);
			// Row height is half of the screen width minus 20 dp, so two columns fit. On a 1080 px
			// screen where 20 dp comes to 60 px, (1080 - 60) / 2 gives 510 px.
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (getResources().getDisplayMetrics().widthPixels - ImageSaver.dpToPx(Avatar1Activity.this, 20)) / 2);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			ImageView tp1 = _view.findViewById(R.id.tp1);
			
			// The 0.1f thumbnail shows a tenth-size image first, and the full one replaces it when
			// it has loaded.
			com.bumptech.glide.Glide.with(Avatar1Activity.this)
					.load(_data.get(_position).get(StringResolver.resolve("")))
					.thumbnail(0.1f)
					.centerCrop()
					.priority(Priority.NORMAL)
					.into(tp1);
			
			cardview1.setOnClickListener(new CardClickListener(this, _position));
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}

		/**
		 * The dialog is shown before its width is changed, because getWindow() is read after
		 * show(). It loads the same address as the grid cell at this position.
		 */
		private void showImageDialog(int position, View view) {
			AlertDialog dialog = new MaterialAlertDialogBuilder(Avatar1Activity.this).create();
			View inflate = View.inflate(Avatar1Activity.this, R.layout.dialog_tp, null);
			dialog.setView(inflate);
			dialog.show();
			ImageView imageView = inflate.findViewById(R.id.imageView);
			MaterialButton btn_quxiao = inflate.findViewById(R.id.button1);
			MaterialButton btn_baocun = inflate.findViewById(R.id.button2);
			btn_quxiao.setText(R.string.取消);
			btn_quxiao.setBackgroundColor(Avatar1Activity.this.getResources().getColor(R.color.itemBackColor));
			btn_quxiao.setTextColor(Avatar1Activity.this.getResources().getColor(R.color.editTextColor));
			btn_baocun.setText(R.string.保存);
			btn_baocun.setBackgroundColor(Avatar1Activity.this.getResources().getColor(R.color.zts));
			btn_baocun.setTextColor(Avatar1Activity.this.getResources().getColor(R.color.white));
			com.bumptech.glide.Glide.with(Avatar1Activity.this)
					.load(_data.get(position).get(StringResolver.resolve("")))
					.thumbnail(0.1f)
					.centerCrop()
					.priority(Priority.NORMAL)
					.into(imageView);
			btn_quxiao.setOnClickListener(new AmountDialogListener(dialog, 0));
			btn_baocun.setOnClickListener(new ItemClickListener(this, dialog, position));
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Division comes before multiplication, so the width is truncated first: 1085 / 10 =
			// 108, and 108 * 9 = 972 px.
			params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
			dialog.getWindow().setAttributes(params);
		}

		/**
		 * The preview dialog is closed and the loading indicator shown before the bitmap request
		 * starts. Any exception while building the request is caught and dropped.
		 */
		private void downloadImage(AlertDialog dialog, int position, View view) {
			dialog.dismiss();
			try {
				ImageSaver.showLoading(Avatar1Activity.this);
				RequestBuilder request = com.bumptech.glide.Glide.with(Avatar1Activity.this)
						.asBitmap()
						.load(_data.get(position).get(StringResolver.resolve("")));
				request.into(new SaveCallback() {

					@Override
					public void onResourceReady(@NonNull Object resource, @Nullable Transition dataSource) {
						Bitmap bitmap = (Bitmap) resource;
						// Passing the target itself gives the task a path back to the adapter and
						// activity, and the file write runs off the main thread.
						SaveBitmapTask runnable = new SaveBitmapTask(this, view, bitmap);
						new Thread(runnable).start();
					}
				});
			} catch (Exception e) {
			}
		}
		
		// The target that saves the loaded avatar; the scan's handler reads the screen through parent.outer.
		public abstract class SaveCallback extends ResourceTarget {
			public final Recyclerview1Adapter parent = Recyclerview1Adapter.this;
		}

		/**
		 * Holds only the item view; cardview1 and tp1 are looked up again on every bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
