/*
 * Lets the user type a web address, fetches that page, pulls image addresses out of its HTML with
 * a regular expression and shows them as a two-column staggered grid of Glide-loaded pictures. A
 * submit goes through submitUrlClick: it reduces the typed text with getUrl and sends the request.
 * Its response callback then rebuilds listmap from getImagePath and installs a new adapter over
 * it. showImageDialog previews one picture with cancel and save buttons, and saveImage reloads
 * that picture as a bitmap and hands it to SaveBitmapTask on a new thread.
 */
package com.ralverel.app;

import target.ResourceTarget;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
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

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import http.HttpRequest;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import statusbar.StatusBarHelper;

import app.mediascan.Concat;
import app.mediascan.CountdownDialogListener;
import app.mediascan.VibrateStopListener;
import app.mediascan.StringResolver;
import app.mediascan.ItemClickListener;
import common.CardClickListener;
import app.mediascan.BackClickListener;

import util.ImageSaver;

import tasks.SaveBitmapTask;

public class WebPictureActivity extends AppCompatActivity {

	@BindView(yh.wl.R.id.root)
	public ViewGroup root;

	@BindView(yh.wl.R.id.toolbar)
	public Toolbar toolbar;

	@BindView(yh.wl.R.id.textInputLayout)
	public TextInputLayout textInputLayout;

	@BindView(yh.wl.R.id.textInputEditText)
	public TextInputEditText textInputEditText;

	@BindView(yh.wl.R.id.fab)
	public ExtendedFloatingActionButton fab;

	@BindView(yh.wl.R.id.rv)
	public RecyclerView rv;

	/**
	 * Holds the row built most recently in the response loop; it is replaced by a fresh HashMap
	 * for each address so that rows never share one map.
	 */
	private HashMap<String,Object> map = new HashMap<>();

	/**
	 * One map per extracted image address; the adapter keeps this same list object, so the list is
	 * cleared and refilled rather than replaced.
	 */
	private java.util.ArrayList<HashMap<String,Object>> listmap = new java.util.ArrayList<>();

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(yh.wl.R.layout.activity_web_picture);
		ButterKnife.bind(this);

		StatusBarHelper statusBar = StatusBarHelper.from(this);
		statusBar.setLightStatusBar(true);
		statusBar.setStatusBarColor(yh.wl.R.color.appbarColor);
		statusBar.setNavigationBarColor(yh.wl.R.color.backgroundColor);
		statusBar.setLightNavigationBar(true);
		statusBar.apply();
		toolbar.setTitle(getString(yh.wl.R.string.网页图片提取));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new VibrateStopListener(this));
		// Keeps up to 9999 off-screen item views cached instead of recycled, so a row scrolled
		// back into view keeps its bound picture without being bound again.
		rv.setItemViewCacheSize(9999);
		textInputEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Clearing the error before each edit removes the empty-address message set by
				// submitUrlClick as soon as the user starts typing.
				textInputLayout.setErrorEnabled(false);
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		fab.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Sends at most one request at a time: while ImageSaver reports a load in progress, a click
	 * with text in the field does nothing.
	 */
	private void submitUrlClick(View view) {
		if (TextUtils.isEmpty(textInputEditText.getText())) {
			textInputLayout.setError(getString(yh.wl.R.string.请输入网址));
			textInputLayout.setErrorEnabled(true);
		} else if (!ImageSaver.isLoading()) {
			ImageSaver.showLoading(this);
			// The typed text is first reduced by getUrl to the concatenation of its pattern
			// matches, so any text around the address is dropped.
			HttpRequest httpRequest = HttpRequest.create(this,getUrl(String.valueOf(textInputEditText.getText())));
			// The header value is the default WebView user agent string of this device.
			httpRequest.setHeader(Concat.of("", httpRequest,StringResolver.decode(""),""),WebSettings.getDefaultUserAgent(this));
			httpRequest.callback = new ResponseCallback() {
				@Override
				public void onResponse(String sourceCode, Exception e) {
					// The progress dialog is dismissed before parsing, so it closes even when
					// building the list below throws.
					ImageSaver.progressDialog.dismiss();
					try {
						// Clearing both lists makes a second submit replace the earlier results
						// instead of appending to them.
						map.clear();
						listmap.clear();
						java.util.ArrayList<String> urls = (java.util.ArrayList<String>) getImagePath(sourceCode);
						for (int i = 0; i < urls.size(); i++) {
							map = new HashMap<>();
							// Each row stores the address, with a fixed prefix joined in front of
							// it, under one key; the adapter reads that same key when loading.
							map.put(StringResolver.decode(""),StringResolver.decode("") + urls.get(i));
							listmap.add(map);
						}
						TransitionManager.beginDelayedTransition(root, new androidx.transition.AutoTransition());
						StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
						// With gap handling off, the layout manager does not move items between
						// columns to fill gaps left by pictures of differing heights.
						sglm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
						rv.setLayoutManager(sglm);
						// A new adapter is built for every response, over the same listmap object.
						Recyclerview1Adapter adapter = new Recyclerview1Adapter(listmap);
						rv.setAdapter(adapter);
						rv.getAdapter().notifyDataSetChanged();
					} catch (Exception ex) {

					}
				}
			};
			httpRequest.execute();
		}
	}

	// Entry points used by the click listener classes
	public static void dispatchSubmitUrlClick(WebPictureActivity activity, View view) {
		activity.submitUrlClick(view);
	}

	public static void dispatchNavigateBackClick(WebPictureActivity activity, View view) {
		activity.navigateBackClick(view);
	}

	/**
	 * Returns one entry per match, in document order, and an empty list when nothing matches.
	 * Group 1 is read as the quote around the value. When that quote is missing or blank, group 2
	 * is cut at the first match of the split pattern and only the part before it is kept. A quoted
	 * value is kept whole.
	 */
	public static List<String> getImagePath(String htmlText) {
		java.util.ArrayList<String> imageSrcList = new java.util.ArrayList<>();
		Pattern p = Pattern.compile(StringResolver.decode(""), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(htmlText);
		String quote = null;
		String src = null;
		while (m.find()) {
			quote = m.group(1);
			src = (quote == null || quote.trim().length() == 0) ? m.group(2).split(StringResolver.decode(""))[0] : m.group(2);
			imageSrcList.add(src);
		}
		return imageSrcList;
	}

	/**
	 * Joins every match in line, in order and with no separator, so matches "a" then "b" give
	 * "ab"; a line with no match gives an empty string.
	 */
	public static String getUrl(String line) {
		Pattern pattern = Pattern.compile(StringResolver.decode(""));
		Matcher matcher = pattern.matcher(line);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			sb.append(matcher.group());
		} return sb.toString();
	}

	/**
	 * Binds each row map to a card whose picture Glide loads from the stored address; _data is the
	 * activity's listmap itself, so changes to that list reach the adapter.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {

		public java.util.ArrayList<HashMap<String,Object>> _data;
		public final WebPictureActivity outer = WebPictureActivity.this;

		public Recyclerview1Adapter(java.util.ArrayList<HashMap<String,Object>> _arr) {
			_data = _arr;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater _inflater = (LayoutInflater)parent.getContext().getSystemService(StringResolver.decode(""));
			// Inflating with a null parent drops the layout parameters from the XML, so
			// full-width, wrap-height parameters are set by hand on the next lines.
			View _v = _inflater.inflate(yh.wl.R.layout.item_bz1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}

		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;

			MaterialCardView cardview1 = _view.findViewById(yh.wl.R.id.cardview1);
			ImageView tp1 = _view.findViewById(yh.wl.R.id.tp1);
			// thumbnail(0.1F) first shows the picture at a tenth of its size while the full image
			// loads; centerCrop fills the ImageView and cuts off what overflows.
			com.bumptech.glide.Glide.with(WebPictureActivity.this)
					.load(_data.get(_position).get(StringResolver.decode(""))).thumbnail(0.1F).centerCrop()
					.priority(Priority.NORMAL).into(tp1);
			// The listener is given this adapter and the row position as it is at bind time.
			cardview1.setOnClickListener(new CardClickListener(this,_position));
		}

		@Override
		public int getItemCount() {
			return _data.size();
		}

		// The target that saves the loaded picture; the scan's handler reads the screen through parent.outer.
		public abstract class SaveCallback extends ResourceTarget {
			public final Recyclerview1Adapter parent = Recyclerview1Adapter.this;
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}

		private void showImageDialog(int _position,View view) {
			MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(WebPictureActivity.this);
			androidx.appcompat.app.AlertDialog dialog = alert.create();
			View inflate = View.inflate(WebPictureActivity.this,yh.wl.R.layout.dialog_tp, null);
			dialog.setView(inflate);
			dialog.show();
			ImageView image = inflate.findViewById(yh.wl.R.id.imageView);
			MaterialButton button1 = inflate.findViewById(yh.wl.R.id.button1);
			MaterialButton button2 = inflate.findViewById(yh.wl.R.id.button2);
			button1.setText(yh.wl.R.string.取消);
			button1.setBackgroundColor(getResources().getColor(yh.wl.R.color.itemBackColor));
			button1.setTextColor(getResources().getColor(yh.wl.R.color.editTextColor));
			button2.setText(yh.wl.R.string.保存);
			button2.setBackgroundColor(getResources().getColor(yh.wl.R.color.zts));
			button2.setTextColor(getResources().getColor(yh.wl.R.color.white));
			com.bumptech.glide.Glide.with(WebPictureActivity.this)
					.load(_data.get(_position).get(StringResolver.decode(""))).thumbnail(0.1F).centerCrop()
					.priority(Priority.NORMAL).into(image);
			button1.setOnClickListener(new CountdownDialogListener(dialog, 2));
			button2.setOnClickListener(new ItemClickListener(this,dialog,_position));
			// The width is set after show() and is nine tenths of the screen width with the
			// division done first: 1080 px gives 108*9 = 972 px, and 1085 px also gives 972.
			WindowManager.LayoutParams layoutParam = dialog.getWindow().getAttributes();
			layoutParam.width = getResources().getDisplayMetrics().widthPixels/10*9;
			dialog.getWindow().setAttributes(layoutParam);
		}

		// Entry points used by the click listener classes
		public static void dispatchShowImageDialog(Recyclerview1Adapter adapter, int _position, View view) {
			adapter.showImageDialog(_position, view);
		}

		public static void saveImage(Recyclerview1Adapter adapter, AlertDialog dialog, int _position, View view) {
			adapter.saveImage(dialog, _position, view);
		}

		public static void dispatchDismissDialog(AlertDialog dialog, View view) {
			dismissDialog(dialog, view);
		}

		private static void dismissDialog(AlertDialog dialog, View view) {
			dialog.dismiss();
		}

		/**
		 * Closes the preview, shows the loading indicator and asks Glide for the picture as a
		 * Bitmap. The picture reaches SaveBitmapTask only when onResourceReady fires. Exceptions
		 * raised while starting the request are caught here.
		 */
		private void saveImage(AlertDialog dialog, int _position, View view) {
			dialog.dismiss();
			try {
				ImageSaver.showLoading(WebPictureActivity.this);
				RequestBuilder request = com.bumptech.glide.Glide.with(WebPictureActivity.this).asBitmap()
						.load(_data.get(_position).get(StringResolver.decode("")));
				request.into(new SaveCallback() {
					@Override
					public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
						// asBitmap() makes the loaded resource a Bitmap, so this cast holds.
						Bitmap bitmap = (Bitmap) resource;
						// Save the loaded bitmap off the main thread
						SaveBitmapTask task = new SaveBitmapTask(this, view, bitmap);
						new Thread(task).start();
					}
				});
			} catch (Exception e) {
			}
		}
	}

	private void navigateBackClick(View view) {
		onBackPressed();
	}
}
