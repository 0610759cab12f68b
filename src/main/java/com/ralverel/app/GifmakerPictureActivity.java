/*
 * Turns text typed by the user into a request URL and fetches a page from it. The page is scanned
 * for picture paths, which are shown in a two-column grid. `getUrl` pulls the URL out of the
 * input, and `HttpRequest` fetches it with the WebView user agent. `getImagePath` extracts paths
 * from the response, and each path becomes a one-entry map in `listmap`, which the adapter reads
 * directly. Tapping a grid item opens a preview dialog. Its save button loads the full bitmap
 * through Glide and passes it to `SaveBitmapTask` on a new thread.
 */
package com.ralverel.app;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import statusbar.StatusBarHelper;

import app.mediascan.Concat;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import tasks.SaveBitmapTask;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class GifmakerPictureActivity extends AppCompatActivity {
	
	
	/**
	 * Reassigned to a fresh map for every path while a response is parsed, so each list entry is
	 * its own map; clearing it at the start of a response does not affect entries that are already
	 * in the list.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Rows shown by the grid; the adapter keeps this same list object, and each new response
	 * clears and refills it before a new adapter is set.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.textInputLayout)
	public TextInputLayout textInputLayout;
	@BindView(R.id.textInputEditText)
	public TextInputEditText textInputEditText;
	@BindView(R.id.rv)
	public RecyclerView rv;
	@BindView(R.id.fab)
	public ExtendedFloatingActionButton fab;
	
	
	/**
	 * Reads only one key from each row map, the full picture address, for both the thumbnail and
	 * the saved bitmap.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		public ArrayList<HashMap<String, Object>> _data;
		public final GifmakerPictureActivity outer = GifmakerPictureActivity.this;
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			// Inflated without a parent, so the layout params are set explicitly next to make each
			// row fill its column's width.
			View _v = _inflater.inflate(R.layout.item_bz1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			final ImageView tp1 = _view.findViewById(R.id.tp1);
			Glide.with(GifmakerPictureActivity.this).load(_data.get(_position).get(StringResolver.resolve(""))).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(tp1);
			// `_position` is captured when the row is bound, so a click always opens the dialog
			// for that row's entry in `_data`.
			cardview1.setOnClickListener(_v -> handleItemClick(_position, _v));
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
		 * Builds a dialog with a centre-cropped preview, a cancel button and a save button, both
		 * wired to the same `dialog` instance.
		 */
		private void handleItemClick(int _position, View _view){
			final AlertDialog dialog = new MaterialAlertDialogBuilder(GifmakerPictureActivity.this).create();
			View inflate = View.inflate(GifmakerPictureActivity.this, R.layout.dialog_tp, null);
			dialog.setView(inflate);
			dialog.show();
			ImageView imageView = inflate.findViewById(R.id.imageView);
			MaterialButton button1 = inflate.findViewById(R.id.button1);
			MaterialButton button2 = inflate.findViewById(R.id.button2);
			button1.setText(R.string.取消);
			button1.setBackgroundColor(getResources().getColor(R.color.itemBackColor));
			button1.setTextColor(getResources().getColor(R.color.editTextColor));
			button2.setText(R.string.保存);
			button2.setBackgroundColor(getResources().getColor(R.color.zts));
			button2.setTextColor(getResources().getColor(R.color.white));
			Glide.with(GifmakerPictureActivity.this).load(_data.get(_position).get(StringResolver.resolve(""))).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(imageView);
			button1.setOnClickListener(_v -> dismissDialog(dialog, _v));
			button2.setOnClickListener(_v -> handleSaveImageClick(dialog, _position, _v));
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
			// Divides before multiplying, so the width is nine tenths of the screen rounded down
			// in steps of ten: a 1080 px screen gives 108 × 9 = 972, and 1085 px also gives 972.
			attributes.width = (GifmakerPictureActivity.this.getResources().getDisplayMetrics().widthPixels / 10) * 9;
			dialog.getWindow().setAttributes(attributes);
		}
		

		/**
		 * The preview dialog is closed before the loading dialog appears. The full-size bitmap is
		 * fetched through Glide. When it is ready, `SaveBitmapTask` runs on a new thread with the
		 * target, the clicked view and the bitmap.
		 */
		private void handleSaveImageClick(AlertDialog dialog, int _position, View _view){
			dialog.dismiss();
			try {
				ImageSaver.showLoading(GifmakerPictureActivity.this);
				RequestBuilder<Bitmap> bitmapRequest = Glide.with(GifmakerPictureActivity.this).asBitmap().load(_data.get(_position).get(StringResolver.resolve("")));
				bitmapRequest.into(new SaveCallback() { @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						new Thread(new SaveBitmapTask(this,_view,resource)).start();
					}
				});
			} catch (Exception e) {
			}
		}
		
		// The target a picture to save is loaded into; the save's scan reads the list through it.
		public abstract class SaveCallback extends CustomTarget<Bitmap> {
			public final Recyclerview1Adapter parent = Recyclerview1Adapter.this;
			@Override public void onLoadCleared(@Nullable Drawable placeholder) {}
		}

		public static void onSaveImageClick(Recyclerview1Adapter adapter, AlertDialog dialog, int position, View view) {
			adapter.handleSaveImageClick(dialog, position, view);
		}

		private static void dismissDialog(AlertDialog dialog, View _view){
			dialog.dismiss();
		}
	}

	/**
	 * An empty field shows an error on the input layout and sends nothing.
	 */
	private void handleDownloadClick(View _view){
		if (TextUtils.isEmpty(textInputEditText.getText())) {
			textInputLayout.setError(getString(R.string.请输入图集链接));
			textInputLayout.setErrorEnabled(true);
		} else {
			// While a loading dialog is already showing, further clicks are ignored, so only one
			// request is in flight at a time.
			if (!ImageSaver.isLoading()) {
				ImageSaver.showLoading(GifmakerPictureActivity.this);
				// Only the part of the input matched by `getUrl` is requested, not the whole text.
				HttpRequest request = HttpRequest.create(this, getUrl(String.valueOf(textInputEditText.getText())));
				// The header value is the system WebView's default user agent string.
				request.addHeader(Concat.of("", request, StringResolver.resolve(""), ""), WebSettings.getDefaultUserAgent(this));
				request.callback = new ResponseCallback() {
					@Override
					public void onResponse(String response, Exception error) {
						// Dismissed before parsing starts, so the loading dialog closes whether
						// parsing succeeds or throws.
						ImageSaver.loadingDialog.dismiss();
						try {
							// Any exception from here on, including one thrown by `getImagePath`,
							// lands in the catch below and shows the failure dialog.
							map.clear();
							listmap.clear();
							ArrayList<String> imagePath = (ArrayList<String>) getImagePath(response);
							for (int i = 0; i < imagePath.size(); i++) {
								map = new HashMap<>();
								map.put(StringResolver.resolve(""), (StringResolver.resolve("") + imagePath.get(i)));
								listmap.add(map);
							}
							TransitionManager.beginDelayedTransition(root, new AutoTransition());
							// Two vertical columns, with no gap handling, so items are not moved
							// between columns after layout.
							StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
							staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
							rv.setLayoutManager(staggeredGridLayoutManager);
							// A new adapter is set for every response, wrapping the same refilled
							// `listmap`.
							rv.setAdapter(new Recyclerview1Adapter(listmap));
							rv.getAdapter().notifyDataSetChanged();
						} catch (Exception unused) {
							TipDialogBuilder.create(GifmakerPictureActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
						}
					}
				};
				request.send();
			}
		}
	}
	
	/**
	 * Collects one path per case-insensitive match. When group 1 is null or blank, it keeps group
	 * 2 only up to the first separator; otherwise it keeps group 2 whole. A response with no match
	 * gives an empty list, and the grid then shows no items.
	 */
	public static List<String> getImagePath(String str) {
        List<String> list = new ArrayList<>();
        Matcher matcher = Pattern.compile(StringResolver.resolve(""), Pattern.CASE_INSENSITIVE).matcher(str);
        while (matcher.find()) {
            String trim = matcher.group(1);
            list.add((trim == null || trim.trim().length() == 0) ? matcher.group(2).split(StringResolver.resolve(""))[0] : matcher.group(2));
        }
        return list;
    }
	
	/**
	 * Joins every match in the input back to back with nothing between them; if nothing matches,
	 * the result is an empty string, which is still passed on as the request URL.
	 */
	public static String getUrl(String text) {
        Matcher matcher = Pattern.compile(StringResolver.resolve("")).matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            buffer.append(matcher.group());
        }
        return buffer.toString();
    }

	
	private void handleBackClick(View _view){
		onBackPressed();
	}

		
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(R.layout.activity_gifmaker_picture);
		ButterKnife.bind(this);
		StatusBarHelper statusBar = StatusBarHelper.with(this);
		statusBar.setDarkIcons(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setFitsSystemWindows(true);
		statusBar.apply();
		toolbar.setTitle(getString(R.string.快手图集下载));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(_view -> handleBackClick(_view));
		// Keeps up to 9999 off-screen rows cached, so rows scrolled back into view are normally
		// not rebound and their thumbnails are not reloaded.
		rv.setItemViewCacheSize(9999);
		textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any edit hides the error set by `handleDownloadClick` for an empty field.
					textInputLayout.setErrorEnabled(false);
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
		fab.setOnClickListener(_view -> handleDownloadClick(_view));
	}
}
