/*
 * Shows a scrolling list of remote pictures, fetched page by page, and lets the user set one as
 * wallpaper or save it. onCreate styles the bars and toolbar, then fires the first request unless
 * ImageSaver reports busy. It parses the nested JSON reply into listmap, which backs the adapter.
 * loadMore moves the offset ye forward and appends each new page to that same list. The adapter
 * binds thumbnails with Glide and opens a dialog per card. setWallpaper keeps the MediaStore entry
 * it inserts in uri, which is deleted before the next insert and in onDestroy.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import tasks.SaveBitmapTask;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class Wallpaper1Activity extends AppCompatActivity {

	
	/**
	 * map holds the whole parsed reply and map1 the nested object inside it; both are overwritten
	 * on every response.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private HashMap<String, Object> map1 = new HashMap<>();
	/**
	 * listmap is the list the adapter holds by reference, so pages appended here become visible to
	 * it; listmap1 holds only the latest page.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
	private ArrayList<String> list = new ArrayList<>();
	/**
	 * Stays null until the first wallpaper is set, so every delete of it is wrapped in a try that
	 * swallows the failure.
	 */
	private Uri uri;
	
	/**
	 * Offset sent with each request: 1 for the first page, then 11, 21 and so on, since each
	 * load-more adds 10.
	 */
	private int ye = 1;
	private String edit;
	/**
	 * These stay non-private so the generated binding class can assign them directly.
	 */
	@BindView(R.id.toolbar)
    public Toolbar toolbar;
	@BindView(R.id.rv)
    public RecyclerView rv;
	@BindView(R.id.srl)
    public SmartRefreshLayout srl;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_wallpaper1);
		// Must run before toolbar, rv or srl are touched, or they are still null.
		ButterKnife.bind(this);

		     StatusBarHelper status = StatusBarHelper.with(this);
	            status.fitsSystemWindows(true);
	            status.statusBarColor(R.color.appbarColor);
	            status.navigationBarColor(R.color.backgroundColor);
	            status.autoDarkModeEnable(true);
	           status.init();

		toolbar.setTitle(getIntent().getStringExtra(StringResolver.decode("")));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		// Keeps up to 9999 off-screen item views alive instead of recycling them.
		rv.setItemViewCacheSize(9999);
		if (!ImageSaver.isBusy()) {
			ImageSaver.showLoading(Wallpaper1Activity.this);
			HttpRequest request = HttpRequest.create(Wallpaper1Activity.this, StringResolver.decode("")+getIntent().getStringExtra(StringResolver.decode("")) + StringResolver.decode("")+ String.valueOf(ye)+StringResolver.decode(""));
			request.addHeader(StringResolver.decode(""),StringResolver.decode(""));
			request.callback = new ResponseCallback() { public void onResponse(String s, Exception e) {
					// Dismissing before parsing closes the loading dialog from the line above even
					// when parsing throws.
					ImageSaver.dialog.dismiss();
					try{
					    // Gson turns nested values into plain objects, so each level is written
					    // back to JSON and parsed again into a typed map or list.
					    map = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType());
						map1 = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.decode(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
						listmap = new Gson().fromJson(new Gson().toJson(map1.get(StringResolver.decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						TransitionManager.beginDelayedTransition(srl, new AutoTransition());
						// The adapter receives listmap itself, not a copy, which is what lets
						// loadMore append to it.
						rv.setAdapter(new Recyclerview1Adapter(listmap));
						rv.getAdapter().notifyDataSetChanged();
					}catch(Exception e1){
						// Any exception while unwrapping, such as a missing key, ends here with an
						// error tip.
						TipDialogBuilder.create(Wallpaper1Activity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
					}
				
				}
			};request.execute();
		}
		    srl.setOnLoadMoreListener(refresh -> loadMore(refresh));
	}

	// Requests the next batch and appends it to the list
	private void loadMore(RefreshLayout refresh) {
		if (!ImageSaver.isBusy()) {
			// The offset advances before the request; for example, 1 becomes 11 for the second
			// page.
			ye += 10;
			HttpRequest request = HttpRequest.create(Wallpaper1Activity.this, StringResolver.decode("")+getIntent().getStringExtra(StringResolver.decode("")) + StringResolver.decode("")+ String.valueOf(ye)+StringResolver.decode(""));
			request.addHeader(StringResolver.decode(""),StringResolver.decode(""));
			request.callback = new ResponseCallback() { public void onResponse(String s, Exception e) {
					srl.finishLoadMore(false);
					// On a parse failure ye drops back by 10, so the next pull asks for the same
					// offset again.
					try{
						map = new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>(){}.getType());
						map1 = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.decode(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
						listmap1 = new Gson().fromJson(new Gson().toJson(map1.get(StringResolver.decode(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						TransitionManager.beginDelayedTransition(srl, new AutoTransition());
						listmap.addAll(listmap1);
						// Worked range: with 20 items and a page of 10, addAll leaves 30, so 10
						// rows are announced from index 20.
						rv.getAdapter().notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
					}catch(Exception e1){ye -= 10;}
		}
};request.execute();
}
}
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
				// Removes the last wallpaper image inserted by setWallpaper.
				getContentResolver().delete(uri, null, null);
		}catch(Exception e){}
	}
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {  public ArrayList<HashMap<String, Object>> _data;
		/**
		 * outer and parent give nested code an explicit path back to the activity and adapter.
		 */
		public final Wallpaper1Activity outer = Wallpaper1Activity.this;
		// The target a picture to save is loaded into; the save's scan reads the list through it.
		public abstract class SaveCallback extends CustomTarget<Bitmap> {
			public final Recyclerview1Adapter parent = Recyclerview1Adapter.this;
			@Override public void onLoadCleared(@Nullable Drawable placeholder) {}
		}
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) { _data = _arr;}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.decode(""));
			// Inflated without a parent, so the next lines set explicit params: full width, height
			// wrapping the content.
			View _v = _inflater.inflate(R.layout.item_bz1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);}
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			MaterialCardView _cardview = _view.findViewById(R.id.cardview1);
			ImageView _tp = _view.findViewById(R.id.tp1);
			// thumbnail(0.1f) shows a copy at a tenth of the size while the full image loads.
			Glide.with(Wallpaper1Activity.this).load(_data.get(_position).get(StringResolver.decode(""))).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(_tp);
			// The position is captured at bind time and passed on to the dialog's button actions.
			_cardview.setOnClickListener(v -> showDialog(_position, v));
			}
		@Override
		public int getItemCount() {
			return _data.size();}
		public class ViewHolder extends RecyclerView.ViewHolder { public ViewHolder(View v) { super(v); }}
		/**
		 * The dialog is shown before its views are looked up and before its width is changed.
		 */
		private void showDialog(int _position, View _v){
			AlertDialog dialog = new MaterialAlertDialogBuilder(Wallpaper1Activity.this).create();
			View dialogView=View.inflate(Wallpaper1Activity.this, R.layout.dialog_tp, null);
			dialog.setView(dialogView);
			dialog.show();
			final ImageView imageview=dialogView.findViewById(R.id.imageView);
			final MaterialButton button1=dialogView.findViewById(R.id.button1);
			final MaterialButton button2=dialogView.findViewById(R.id.button2);
			button1.setText(R.string.设置壁纸);
			button1.setBackgroundColor(getResources().getColor(R.color.zts));
			button1.setTextColor(getResources().getColor(R.color.white));
			button2.setText(R.string.保存图片);
			button2.setBackgroundColor(getResources().getColor(R.color.zts));
			button2.setTextColor(getResources().getColor(R.color.white));
			// The width is computed with integer division first, so 1085 px gives 108*9 = 972 px.
			Glide.with(Wallpaper1Activity.this).load(_data.get(_position).get(StringResolver.decode(""))).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(imageview);button1.setOnClickListener(v -> setWallpaper(dialog, _position, v));button2.setOnClickListener(v -> saveImage(dialog, _position, v));
			// Dialog takes 90% of the screen width
			WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();attributes.width = getResources().getDisplayMetrics().widthPixels/10*9;dialog.getWindow().setAttributes(attributes);
}
/**
 * Loads the full bitmap and hands it, with the tapped view and this target, to a SaveBitmapTask on
 * a new thread, so saving runs off the main thread.
 */
private void saveImage(AlertDialog _dialog,int _position,View _v){
	_dialog.dismiss();
	try{
		ImageSaver.showLoading(Wallpaper1Activity.this);
		RequestBuilder<Bitmap> request = Glide.with(Wallpaper1Activity.this).asBitmap().load(_data.get(_position).get(StringResolver.decode("")).toString());
		request.into(new SaveCallback() { @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
			new Thread(new SaveBitmapTask(this,_v,resource)).start();
			}
});
}catch(Exception e){
	
}
}
/**
 * Loads the full bitmap, stores it in MediaStore, then passes its content URI to a chooser built
 * from an intent.
 */
private void setWallpaper(AlertDialog _dialog,int _position,View _v){
_dialog.dismiss();
ImageSaver.showLoading(Wallpaper1Activity.this);
RequestBuilder<Bitmap> request = Glide.with(Wallpaper1Activity.this).asBitmap().load(_data.get(_position).get(StringResolver.decode("")));
request.into(new CustomTarget<Bitmap>() { @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) { Bitmap _SetWallpaperBitmap = (Bitmap) resource;
	ImageSaver.dialog.dismiss();try{
		// Dropping the previous entry first leaves at most one stored wallpaper image at a time.
		getContentResolver().delete(uri,null,null);
	}catch(Exception e){}
	// insertImage returns the new entry's content URI as a string; it is kept in uri for the later
	// deletes.
	uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), _SetWallpaperBitmap, StringResolver.decode(""), null));
	Intent _wallpaperIntent = new Intent(StringResolver.decode(""));
_wallpaperIntent.addCategory(StringResolver.decode(""));
_wallpaperIntent.setDataAndType(uri,StringResolver.decode(""));
_wallpaperIntent.putExtra(StringResolver.decode(""),StringResolver.decode(""));
startActivity(Intent.createChooser(_wallpaperIntent, StringResolver.decode("")));
}
// Nothing from the bitmap is kept in a view, so there is nothing to release here.
@Override public void onLoadCleared(@Nullable Drawable placeholder) {}
});
}
}
}
