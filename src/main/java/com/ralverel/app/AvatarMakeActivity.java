/*
 * Shows two user-picked pictures inside one container and saves a snapshot of that container as an
 * image file. The two buttons launch the same picker intent with different request codes, and
 * onActivityResult decodes the first chosen file into imageview1 or imageview2 and reveals the
 * editing layout. On creation the files in a save subfolder fill a RecyclerView, sorted by
 * modification time. If that folder is empty, a download dialog opens instead; on success it
 * copies the file into the folder and rebuilds the list. Tapping a list item loads that file into
 * imageview2, and the save menu item writes the snapshot on a background thread before
 * onImageSaved reports the result.
 */
package com.ralverel.app;

import downloader.DownloadListener;
import downloader.DownloadException;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import statusbar.StatusBarHelper;

import support.UriCollector;
import support.ClipDataCollector;
import app.mediascan.StringResolver;

import imaging.BitmapLoader;
import util.FileHelper;
import util.ImageSaver;
import fileutil.FileCopier;

import dialog.TipDialogBuilder;

import option.DownloadPriority;
import option.DownloadMode;

import download.DownloadTask;
import download.DownloadRequest;

import yh.wl.R;

public class AvatarMakeActivity extends AppCompatActivity {
	
	/**
	 * Holds the entry being built; it is replaced with a new map for each file so every entry in
	 * listmap is a distinct map holding one path string.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Backing list shared by every Recyclerview1Adapter created here, because the adapter keeps
	 * this list itself rather than a copy.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Last picture decoded for imageview1; it is set only in the REQ_CD_IMAGE branch.
	 */
	private Bitmap bitmap=null;
	
	/**
	 * ButterKnife assigns these public fields by id when bind runs in onCreate, so they stay null
	 * until then.
	 */
	@BindView(R.id.root)
	public ViewGroup root;
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.layout)
	public ConstraintLayout layout;
	@BindView(R.id.image)
	public RelativeLayout relativeLayout;
	@BindView(R.id.button1)
	public MaterialButton button1;
	@BindView(R.id.button2)
	public MaterialButton button2;
	@BindView(R.id.imageview1)
	public ImageView imageview1;
	@BindView(R.id.imageview2)
	public ImageView imageview2;
	@BindView(R.id.rv)
	public RecyclerView rv;
	
	/**
	 * The request code alone tells onActivityResult which image view gets the picked picture,
	 * since both buttons launch the same intent.
	 */
	public final int REQ_CD_IMAGE = 101;
	public final int REQ_CD_IMAGE1 = 102;
	/**
	 * Picker intent whose type and boolean extra are set in onCreate, before either button can
	 * launch it.
	 */
	private Intent image = new Intent(StringResolver.resolve(""));
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_avatar_make);
		// Must run after setContentView so the ids resolve in the inflated layout, and before any
		// bound field is used.
		ButterKnife.bind(this);
		
		// The helper's settings take effect only when apply is called.
		StatusBarHelper statusBar = StatusBarHelper.from(this);
		statusBar.setTranslucent(true);
		statusBar.setStatusBarColor(R.color.appbarColor);
		statusBar.setNavigationBarColor(R.color.backgroundColor);
		statusBar.setLightNavigation(true);
		statusBar.apply();
		
		toolbar.setTitle(getString(R.string.头像制作)); 
		setSupportActionBar(toolbar); 
		// getSupportActionBar returns the toolbar only after setSupportActionBar has run.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 
		getSupportActionBar().setHomeButtonEnabled(true); 
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		image.setType(StringResolver.resolve(""));
		image.putExtra(StringResolver.resolve(""), true);
		
		
		res:
		{
			// With an empty folder there is nothing to list, so the user is asked to download a
			// file instead.
			List<File> files = QqVoiceActivity.listFileSortByModifyTime(FileHelper.getSaveDir().concat(StringResolver.resolve("")));
			if (files.size() == 0) {
				showDownloadDialog(AvatarMakeActivity.this, StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""));
			} else {
				
				for (File img : files) {
					map = new HashMap<>();
					map.put(StringResolver.resolve(""), img.toString());
					listmap.add(map);
					
					// Each pass sets a fresh adapter over the shared listmap, so after the loop
					// the list shows every entry.
					rv.setAdapter(new Recyclerview1Adapter(listmap));
					rv.getAdapter().notifyDataSetChanged();
				}
			}
		}
		button1.setOnClickListener(v -> startActivityForResult(image, REQ_CD_IMAGE));
		button2.setOnClickListener(v -> startActivityForResult(image, REQ_CD_IMAGE1));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_picture_water, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is matched by its title text rather than its id, so the menu title must equal
		// this string resource and be a plain String for the cast.
		if (((String) item.getTitle()).equals(getString(R.string.保存图片))) {
			ImageSaver.showProgress(this);
			// The progress dialog is dismissed on each outcome: a null path, an exception, or in
			// onImageSaved after the scan.
			new Thread(() -> {
				try {
					// The drawing cache has to be enabled and built before getDrawingCache returns
					// a snapshot of the container.
					relativeLayout.setDrawingCacheEnabled(true);
					relativeLayout.buildDrawingCache(true);
					// The file name is a prefix, the current time in the resolved pattern, and a
					// suffix, so successive saves get different names.
					String path = ImageSaver.saveBitmap(relativeLayout.getDrawingCache(), StringResolver.resolve(""), StringResolver.resolve("") + new SimpleDateFormat(StringResolver.resolve("")).format(new Date()) + StringResolver.resolve(""));
					if (path != null) {
						// The scan callback hands the saved path on so the tip can show where the
						// file went.
						MediaScannerConnection.scanFile(this, new String[]{path}, null, (scannedPath, uri) -> onImageSaved(path, scannedPath, uri));
					} else {
						ImageSaver.progressDialog.dismiss();
					}
				} catch (Exception e) {
					ImageSaver.progressDialog.dismiss();
				}
			}).start();
			
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	
	/**
	 * Shows a dialog with a file-name field pre-filled with _filename; saving downloads picurl
	 * into the save directory plus _dirpath under the entered name.
	 */
	public void showDownloadDialog(final Context _context, final String _title, final String _message, String picurl, final String _dirpath, final String _filename) {
		AlertDialog dialog = new MaterialAlertDialogBuilder(_context).create();
		View inflate = View.inflate(_context, R.layout.dialog_download, null);
		dialog.setTitle(_title);
		dialog.setMessage(_message);
		dialog.setView(inflate);
		dialog.show();
		initialize:
		{
			MaterialButton button1 = inflate.findViewById(R.id.button1);
			MaterialButton button2 = inflate.findViewById(R.id.button2);
			ProgressBar progressBar=inflate.findViewById(R.id.jdt);
			TextInputEditText textInputEditText=inflate.findViewById(R.id.textInputEditText);
			TextInputLayout textInputLayout=inflate.findViewById(R.id.textInputLayout);
			textInputEditText.setText(_filename);
			textInputEditText.addTextChangedListener(new TextWatcher(){
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any error shown on the field is cleared as soon as the user starts editing.
					textInputLayout.setErrorEnabled(false);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			button1.setText(R.string.取消);
			button1.setBackgroundColor(_context.getResources().getColor(R.color.itemBackColor));
			button2.setText(R.string.保存);
			button2.setBackgroundColor(_context.getResources().getColor(R.color.zts));
			button1.setOnClickListener(v -> dialog.dismiss());
			button2.setOnClickListener(v -> {
				// An empty or null name blocks the download and shows an error instead.
				if (TextUtils.isEmpty(textInputEditText.getText())) {
					textInputLayout.setError(_context.getString(R.string.请输入文件名称));
					textInputLayout.setErrorEnabled(true);
				} else {
					button2.setText(R.string.请稍等);
					progressBar.setVisibility(View.VISIBLE);
					// The target folder is created if absent so the download has somewhere to
					// write.
					if (!FileHelper.exists(FileHelper.getSaveDir().concat(_dirpath))) {
						FileHelper.mkdirs(FileHelper.getSaveDir().concat(_dirpath));
					}
					String path = FileHelper.getSaveDir().concat(_dirpath);
					String filename = String.valueOf(textInputEditText.getText());
					DownloadRequest request = new DownloadRequest(picurl, path, filename);		
					DownloadTask task = new DownloadTask(request);
					task.priority = DownloadPriority.DEFAULT;
					task.mode = DownloadMode.DEFAULT;
					// Progress as a percentage of the downloaded bytes
					task.progressCallback = progress -> {
						// For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25; the
						// 100L makes the product long before dividing.
						long percent = progress.currentBytes * 100L / progress.totalBytes;
						button2.setText(R.string.下载中);
						// Leaving indeterminate mode lets the bar show the computed percentage.
						progressBar.setIndeterminate(false);
						progressBar.setProgress((int) percent);
					};
					task.start(new DownloadListener() {
						
						@Override
						public void onSuccess() {
							progressBar.setVisibility(View.GONE);
							dialog.dismiss();
							try {
								// The source path is built by plain concatenation, so _dirpath
								// must end with a separator for it to name the file inside that
								// folder.
								FileCopier.copy(FileHelper.getSaveDir().concat(_dirpath).concat(String.valueOf(textInputEditText.getText())), FileHelper.getSaveDir().concat(StringResolver.resolve("")));	
								
								// The list is reloaded the same way as in onCreate; if the folder
								// is still empty the download dialog opens again.
								List<File> files = QqVoiceActivity.listFileSortByModifyTime(FileHelper.getSaveDir().concat(StringResolver.resolve("")));
								if (files.size() == 0) {
									showDownloadDialog(AvatarMakeActivity.this, StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""), StringResolver.resolve(""));
								} else {
									
									for (File img : files) {
										map = new HashMap<>();
										map.put(StringResolver.resolve(""), img.toString());
										listmap.add(map);
										// Animates the list change under root.
										TransitionManager.beginDelayedTransition(root, new AutoTransition());
										rv.setAdapter(new Recyclerview1Adapter(listmap));
										rv.getAdapter().notifyDataSetChanged();
									}
								}
								
							} catch (Exception e) {
								// Copy or listing failures are only logged, and the dialog is
								// already dismissed by this point.
								e.printStackTrace();
							}
						}
						
						@Override
						public void onFailed(DownloadException e) {
							progressBar.setVisibility(View.GONE);
							// The dialog stays open with its button text restored so the user can
							// try again.
							button2.setText(R.string.保存);
							TipDialogBuilder tip = TipDialogBuilder.from(AvatarMakeActivity.this);
							tip.setTitle(R.string.温馨提示);
							tip.setMessage(R.string.加载失败);
							tip.setColor(getResources().getColor(R.color.error));
							tip.show();
						}
						
					});
				}
			});
		}
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Integer division runs first: a 1080-pixel screen gives 1080/10*9 = 972, and 1085 gives
		// 108*9 = 972 as well.
		lp.width = _context.getResources().getDisplayMetrics().widthPixels/10*9; 
		dialog.getWindow().setAttributes(lp);
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		switch (_requestCode) {
			case REQ_CD_IMAGE:
			
			
			if (_resultCode == Activity.RESULT_OK) {
				
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						// The collector adds the item's path and returns the next index
						for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_index = ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
						}
					}
					else {
						// A single pick carries no ClipData, so the path is collected from the
						// intent's data instead.
						UriCollector.collect(_data, getApplicationContext(), _filePath);
					}
					// When no path could be resolved, break leaves the switch with the views
					// unchanged.
					if (_filePath.isEmpty()) break;
					TransitionManager.beginDelayedTransition(root);  
					layout.setVisibility(View.VISIBLE); 
					// Only the first resolved path is decoded, so any further selections are
					// ignored.
					bitmap=BitmapLoader.decodeSampled(_filePath.get(0), 1024, 1024); 
					imageview1.setImageBitmap(bitmap); 
				}
			}
			break;
			case REQ_CD_IMAGE1: 
			// Same flow as above, but the decoded bitmap goes straight into imageview2 without
			// being stored.
			if (_resultCode == Activity.RESULT_OK) {
				
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					if (_data.getClipData() != null) {
						for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
							ClipData.Item _item = _data.getClipData().getItemAt(_index);
							_index = ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
						}
					}
					else {
						UriCollector.collect(_data, getApplicationContext(), _filePath);
					}
					if (_filePath.isEmpty()) break;
					TransitionManager.beginDelayedTransition(root);  
					layout.setVisibility(View.VISIBLE);  
					imageview2.setImageBitmap(BitmapLoader.decodeSampled(_filePath.get(0), 1024, 1024));  
				}
			}
		}
	}
	
	/**
	 * Runs from the media-scan callback: it broadcasts an intent carrying the scanned uri,
	 * dismisses the progress dialog and shows a tip with the saved path.
	 */
	private void onImageSaved(final String _path, final String _scannedPath, final Uri _uri) {
		
		{
			Intent intent = new Intent(StringResolver.resolve(""));
			intent.setData(_uri);
			this.sendBroadcast(intent);
		}
		ImageSaver.progressDialog.dismiss();
		TipDialogBuilder iconDialog = TipDialogBuilder.from(this);
		iconDialog.setTitle(R.string.保存成功);
		iconDialog.setMessage(getString(R.string.已保存到) + _path);
		iconDialog.setColor(getResources().getColor(R.color.success));
		iconDialog.show();
		
	}
	
	
	/**
	 * Binds each entry's path to a thumbnail; tapping a card decodes that file into imageview2 and
	 * reveals the editing layout.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = (LayoutInflater)_viewGroup.getContext().getSystemService(StringResolver.resolve(""));
			// The item is inflated without a parent, so its layout params are set explicitly to
			// fill the list's width.
			View _v = _inflater.inflate(R.layout.item_bz1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			FrameLayout cardview1 = (MaterialCardView)_view.findViewById(R.id.cardview1);
			ImageView tp1 = _view.findViewById(R.id.tp1);
			
			// Glide first shows a thumbnail at a tenth of the size, then the center-cropped image.
			Glide.with(AvatarMakeActivity.this).asDrawable().load(String.valueOf(_data.get(_position).get(StringResolver.resolve("")))).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(tp1); 
			
			cardview1.setOnClickListener(v -> {
				// _position is captured at bind time and picks which entry's path is decoded.
				imageview2.setImageBitmap(BitmapLoader.decodeSampled(String.valueOf(_data.get(_position).get(StringResolver.resolve(""))), 1024, 1024));
				TransitionManager.beginDelayedTransition(root);
				layout.setVisibility(View.VISIBLE);
			});
		}
		
		@Override
		public int getItemCount() {
			// The count follows the shared list, so entries added to listmap appear after a
			// notify.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	
}
