package com.ralverel.app;

import urlutil.UrlUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.just.agentweb.AgentWeb;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;
import app.mediascan.Concat;

import http.HttpRequest;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import tasks.SaveBitmapTask;

import callback.ResponseCallback;

import yh.wl.R;

public class DeWatermarkActivity extends AppCompatActivity { // 这是去水印页面逻辑界面
	@BindView(R.id.root)
	public ViewGroup root; // 自动绑定根布局控件
	@BindView(R.id.toolbar)
	public Toolbar toolbar; // 自动绑定工具栏控件
	@BindView(R.id.textInputLayout)
	public TextInputLayout textInputLayout; // 自动绑定文本输入布局控件
	@BindView(R.id.textInputEditText)
	public TextInputEditText textInputEditText; // 自动绑定文本输入编辑框控件
	@BindView(R.id.fab)
	public ExtendedFloatingActionButton fab; // 自动绑定悬浮按钮控件
	@BindView(R.id.linear1)
	public LinearLayout linear1; // 自动绑定线性布局控件
	@BindView(R.id.linear2)
	public LinearLayout linear2; // 自动绑定线性布局控件
	@BindView(R.id.button1)
	public MaterialButton button1; // 自动绑定按钮控件
	@BindView(R.id.button2)
	public MaterialButton button2; // 自动绑定按钮控件
	@BindView(R.id.button3)
	public MaterialButton button3; // 自动绑定按钮控件
	@BindView(R.id.button4)
	public MaterialButton button4; // 自动绑定按钮控件
	@BindView(R.id.web)
	public MaterialCardView web; // 自动绑定卡片布局控件
	private AgentWeb mAgentWeb; // 绑定WebView引擎
	
	private HashMap<String, Object> map = new HashMap<>(); // 存储解析结果
	 
	
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle); // 初始化
		setContentView(R.layout.activity_de_watermark); // 设置布局
		ButterKnife.bind(this); // 自动绑定控件ID
		
		// 以下设置状态栏与导航栏样式
		StatusBarHelper helper = StatusBarHelper.with(this);
		helper.setTransparent(true);
		helper.setStatusBarColor(R.color.appbarColor);
		helper.setNavigationBarColor(R.color.backgroundColor);
		helper.setLightMode(true);
		helper.apply();
		
		
		toolbar.setTitle(getString(R.string.短视频解析)); // 设置标题
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(this::backPressed);// 工具栏返回按钮点击监听
		/*
		 * 初始化网页视图
		 */
		mAgentWeb = new AgentWeb.AgentBuilder(this)
				.setAgentWebParent(web,new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT))
				.useDefaultIndicator(Color.parseColor(StringResolver.resolve(""))) // 设置指示器颜色
				.createAgentWeb()
				.ready()
				.go(null);
		/*
		 * 清除网页阴影效果
		 */
		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);

		// 监听输入编辑框文本的变化
		textInputEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					textInputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
			fab.setOnClickListener(this::parseLink);// 解析按钮点击监听 

			//复制链接按钮
			button1.setOnClickListener(this::copyLink);
			
			//复制文本按钮
			button2.setOnClickListener(this::copyText);
			
			//下载并保存封面图片按钮
			button3.setOnClickListener(this::downloadImage);

			//保存视频按钮
			button4.setOnClickListener(this::saveVideo);

		}


		
		
	private void parseLink(View view) {
		if(TextUtils.isEmpty(textInputEditText.getText())) { // 如果视频链接输入框为空
			textInputLayout.setError(getString(R.string.请输入短视频链接)); // 设置启用错误样式，并显示错误提示
			textInputLayout.setErrorEnabled(true);
		} else {
		
		   ImageSaver.showLoading(this); // 显示加载框
		HttpRequest request = HttpRequest.create(this,StringResolver.resolve(""));
		String sign = Concat.of("", request, Concat.of("", request, StringResolver.resolve(""), ""), "");
		request.addHeader(sign, WebSettings.getDefaultUserAgent(this)); // 添加请求头
		request.addHeader(StringResolver.resolve(""), StringResolver.resolve(""));
		request.url = StringResolver.resolve("") + UrlUtils.extractUrl(String.valueOf(textInputEditText.getText())) + StringResolver.resolve("");
		request.callback = new ResponseCallback() { // 添加请求回调
			@Override
			public void onResponse(String response,Exception exception) {         
				ImageSaver.loadingDialog.dismiss(); // 取消显示提示框
				try {
					map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
					map = new Gson().fromJson(new Gson().toJson(map.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>(){}.getType());
					TransitionManager.beginDelayedTransition(root, new AutoTransition());
					web.setVisibility(View.VISIBLE);
					linear1.setVisibility(View.VISIBLE);
					linear2.setVisibility(View.VISIBLE);
					mAgentWeb.getWebCreator().getWebView().loadUrl(String.valueOf(map.get(StringResolver.resolve(""))).trim()); // 加载解析得到的网址

				}catch(Exception e) {

				}
			}
		};
		request.execute(); // 执行请求
			
			
			
		}
	}
	
	
	private void downloadImage(View clickedView){
		try {
			// 以位图形式加载图片
			ImageSaver.showLoading(this); // 显示加载框
			RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(String.valueOf(map.get(StringResolver.resolve(""))));
			builder.into(new SaveCallback() {
					@Override
					public void onResourceReady(@NonNull final Bitmap resource,@Nullable Transition<? super Bitmap> transition) {
						// 在新线程中处理图片
						new Thread(new SaveBitmapTask(this,clickedView,resource)).start();
						
					}

				});
				
				
			} catch(Exception e){}
	}
	
	// The target the cover to save is loaded into; the save's scan reads the screen through it.
	public abstract class SaveCallback extends CustomTarget<Bitmap> {
		public final DeWatermarkActivity outer = DeWatermarkActivity.this;
		@Override public void onLoadCleared(@Nullable Drawable placeholder) {}
	}

	private void backPressed(View view) {
		onBackPressed();

	}
	
	private void copyLink(View view) {
		try {
			
			ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringResolver.resolve(""));
			ClipData clip = ClipData.newPlainText(StringResolver.resolve(""), String.valueOf(map.get(StringResolver.resolve(""))));
			clipboard.setPrimaryClip(clip);
			TipDialogBuilder builder = TipDialogBuilder.with((Activity)view.getContext());
			builder.setTitle(R.string.复制成功);
			builder.setMessage(R.string.已成功将内容复制到剪切板);
			
			builder.setColor(getResources().getColor(R.color.success));
			builder.show();
		} catch(Exception e) {

		}
	}
	
	private void copyText(View view) {
		try {
			ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(StringResolver.resolve(""));
			ClipData clip = ClipData.newPlainText(StringResolver.resolve(""), String.valueOf(map.get(StringResolver.resolve(""))));
			clipboard.setPrimaryClip(clip);
			TipDialogBuilder builder = TipDialogBuilder.with((Activity)view.getContext());
			builder.setTitle(R.string.复制成功);
			builder.setMessage(R.string.已成功将内容复制到剪切板);
			builder.setColor(getResources().getColor(R.color.success));
			builder.show();
		} catch(Exception e) {

		}
	}


	
	private void saveVideo(View view){
		try {
			ImageSaver.save(this,getString(R.string.保存视频),getString(R.string.视频保存路径),String.valueOf(map.get(StringResolver.resolve(""))),StringResolver.resolve(""),StringResolver.resolve("") + new SimpleDateFormat(StringResolver.resolve("")).format(new Date()) + StringResolver.resolve(""));
		} catch(Exception e) {

		}
	}
}
