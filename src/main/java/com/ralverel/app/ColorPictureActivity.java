/*
 * Builds a solid-colour picture: two seek bars give the width and height, and a colour-picker
 * dialog gives the fill colour. Every change creates a new ARGB_8888 bitmap from both bars'
 * current progress, fills it with the shared color field and shows it in img, so the color field
 * and the seek bars are the state every rebuild reads. Choosing the save menu item shows a loading
 * dialog, then writes the shown bitmap on a new thread. A media scan follows a successful save and
 * leads to a broadcast and a tip dialog with the path, while a null path only dismisses the
 * loading dialog.
 */
package com.ralverel.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;

import statusbar.StatusBarHelper;

import app.mediascan.StringResolver;

import colordialog.ColorDialogBuilder;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

/**
 *
 * 活动界面
 *
 */
public class ColorPictureActivity extends AppCompatActivity {
    @BindView(R.id.root)
    public ViewGroup root;                                 //根布局
    @BindView(R.id.toolbar)
    public Toolbar toolbar;                                //顶部标题栏
    @BindView(R.id.ys)
    public MaterialCardView ys;                            //点击选择颜色
    @BindView(R.id.ys1)
    public MaterialCardView ys1;                           //选择颜色存放区域
    @BindView(R.id.img)
    public ImageView img;                                  //要调整的图片
    @BindView(R.id.seekbar1)
    public DiscreteSeekBar seekbar1;                       //调整图片宽度进度条
    @BindView(R.id.seekbar2)
    public DiscreteSeekBar seekbar2;                       //调整图片高度进度条
    /**
     * Replaced, not edited, on every size or colour change; the save path reads the bitmap back
     * from img instead of this field.
     */
    private Bitmap bitmap = null;                   //位图
    /**
     * Shared by the three rebuild sites and the picker's initial colour, so a size change keeps
     * the last picked colour.
     */
    private int color = Color.BLACK;                //要添加颜色

    /**
     * 布局文件和数据初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picture);
        // Fills the annotated view fields; it must run after setContentView and before any field
        // below is used.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
        toolbar.setTitle(getString(R.string.纯色图制作));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        // The size is read straight from the bars, e.g. progress 300 and 200 give a 300x200
        // bitmap; createBitmap rejects a width or height of zero.
        bitmap = Bitmap.createBitmap(seekbar1.getProgress(), seekbar2.getProgress(), Bitmap.Config.ARGB_8888);//创建位图
        // eraseColor sets every pixel, including alpha, to color, so the initial picture is opaque
        // black.
        bitmap.eraseColor(color);
        img.setImageBitmap(bitmap);
        ys.setOnClickListener(this::showColorPicker);//点击打开颜色选择器
        //调整图片大小
        seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Both bars are read whichever one moved, so the bitmap always matches the pair;
                // the value argument is not used.
                bitmap = Bitmap.createBitmap(seekbar1.getProgress(), seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                img.setImageBitmap(bitmap);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        //调整图片大小
        seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Same rebuild as the width bar, so either bar leaves the picture at the current
                // width, height and colour.
                bitmap = Bitmap.createBitmap(seekbar1.getProgress(), seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                img.setImageBitmap(bitmap);
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });


    }

    /**
     * 获取选择的颜色
     */
    private void showColorPicker(View v) {
        // 初始化颜色选择器
        ColorDialogBuilder builder = new ColorDialogBuilder(v.getContext());
        // 设置标题

        builder.alertBuilder.setTitle(getString(R.string.图片颜色));

        //设置预选的颜色
        builder.setInitialColor(color);


        // 设置样式
        builder.setWheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);

        builder.colorPickerView.setDensity(12);

        //选择颜色变化监听器
        builder.colorPickerView.addOnColorChangedListener(ColorPictureActivity::onColorPreviewChanged);
        //确定
        builder.setPositiveButton(getString(R.string.确定), this::onColorPicked);
        //取消
        builder.alertBuilder.setNegativeButton(getString(R.string.取消), ColorPictureActivity::onDialogCancelled);
        builder.colorEditEnabled = true;
        builder.lightnessSliderEnabled = false;
        //设置颜色输入框文字颜色
        int editTextColor = getResources().getColor(R.color.editTextColor);
        builder.colorPickerView.setColorEditTextColor(editTextColor);
        //显示
        builder.build().show();
    }

    /**
     * 返回上一页
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 选择的颜色改变
     */
    private static void onColorPreviewChanged(int newColor) {
    }

    /**
     * 取消打开颜色选择
     */
    private static void onDialogCancelled(DialogInterface dialog, int which) {
    }

    /**
     * 确定颜色
     */
    private void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // The field is updated before the rebuild so that this bitmap and later size changes use
        // the new colour; ys1 shows it as a swatch.
        color = selectedColor;
        ys1.setCardBackgroundColor(selectedColor);
        bitmap = Bitmap.createBitmap(seekbar1.getProgress(), seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        img.setImageBitmap(bitmap);
    }

    /**
     * 保存位图文件
     */
    private void saveBitmapToFile() {
        // The local name hides the field; the cast holds because img only ever receives bitmaps
        // through setImageBitmap.
        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
        String dir = StringResolver.decode("");
        StringBuilder fileName = new StringBuilder().append(StringResolver.decode(""));
        String path = androidx.constraintlayout.helper.widget.DatedPictureSaver.save(new SimpleDateFormat(StringResolver.decode("")),
                fileName, "", bitmap, dir);
        // A null path from the saver is treated as failure: only the loading dialog is closed and
        // no message is shown.
        if (path != null) {
            // The scan callback gets the scanned path and its content Uri, and onImageSaved also
            // receives the path the saver returned.
            MediaScannerConnection.scanFile(ColorPictureActivity.this, new String[]{path}, null,
                    (scannedPath, uri) -> onImageSaved(path, scannedPath, uri));
        } else {
            ImageSaver.loadingDialog.dismiss();
        }
    }

    /**
     * 保存成功
     */
    private void onImageSaved(String path, String name, Uri uri) {
        // The Uri from the scan becomes the intent data before the broadcast, then the loading
        // dialog is closed and the saved path shown.
        Intent intent = new Intent(StringResolver.decode(""));
        intent.setData(uri);
        sendBroadcast(intent);
        ImageSaver.loadingDialog.dismiss();
        TipDialogBuilder builder = TipDialogBuilder.with(this);
        builder.setTitle(R.string.保存成功);
        builder.setText(getString(R.string.已保存到) + path);
        builder.setColor(getResources().getColor(R.color.success));
        builder.show();
    }

    //    右上角保存图片

    /**
     * 右上角菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picture_water, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //    点击保存图片图标

    /**
     * 保存照片
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is matched by its title text rather than its id, so only the save title starts
        // a save; the super result is returned in every case.
        if (((String) item.getTitle()).equals(getString(R.string.保存图片))) {
            //显示提示对话框
            ImageSaver.showLoading(this);
            // The loading dialog is shown before the thread starts, so it is up while the bitmap
            // is written off the main thread.
            try {
                //后台保存图片
                new Thread(this::saveBitmapToFile).start();
            } catch (Exception ignored) {
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
