package com.ralverel.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import yh.wl.R;

public class DebugActivity extends AppCompatActivity { //这是出错打印日志界面类
	@BindView(R.id.root)
	public ViewGroup root; // 自动绑定根布局控件
	@BindView(R.id.toolbar)
	public Toolbar toolbar; // 自动绑定标题栏控件
	@BindView(R.id.text)
	public TextView text; // 自动绑定文本视图控件
	@BindView(R.id.fab)
	public ExtendedFloatingActionButton fab; // 自动绑定悬浮按钮控件

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle); // 初始化
		setContentView(R.layout.activity_debug); // 设置布局
		ButterKnife.bind(this); // 自动绑定控件ID
		
		//以下设置状态栏与导航栏样式
		StatusBarHelper helper = StatusBarHelper.with(this);
		helper.setTransparent(true);
		helper.setStatusBarColor(R.color.appbarColor);
		helper.setNavigationBarColor(R.color.backgroundColor);
		helper.setLightMode(true);
		helper.apply();
		
		
	    toolbar.setTitle(getString(R.string.程序出错)); // 设置标题
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(this::navigateBack); // 设置标题栏按钮监听事件（返回按钮）

		text.setText(getIntent().getStringExtra(StringResolver.resolve(""))); // 显示意图中传入的内容
		fab.setOnClickListener(this::openBrowser); // 设置悬浮按钮点击事件

	}

	private void navigateBack(View view) {
		onBackPressed(); // 返回
	}
	// 通过意图打开拼接出的链接
	private void openBrowser(View view) {
		Intent intent = new Intent(StringResolver.resolve(""), Uri.parse(StringResolver.resolve("").concat(StringResolver.resolve("")).concat(StringResolver.resolve(""))));
		startActivity(intent);
	}

}
