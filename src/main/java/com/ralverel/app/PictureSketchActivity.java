/*
 * Lets the user pick an image and shows it through Glide with a sketch transformation applied to a
 * downsampled copy. onActivityResult decodes the first collected path into bitmap and loads that
 * in-memory bitmap, not the file, into img with SketchTransformation. doSketch checks that bitmap
 * exists, opens the progress dialog and runs a SketchTask on a new thread. doSaveSketch saves
 * whatever img is currently drawing to an album and starts a media scan with a
 * ScanCompletedListener; doSaveScanCompleted, reached through onSaveScanCompleted, broadcasts the
 * Uri, closes the progress dialog and reports the saved path.
 */
package com.ralverel.app;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import statusbar.StatusBarHelper;

import app.mediascan.BackClickListener;
import support.ClipDataCollector;
import support.NavigateBackListener;
import app.mediascan.ScanCompletedListener;
import app.mediascan.StringResolver;
import support.UriCollector;
import app.mediascan.VibrateStartListener;

import imaging.BitmapLoader;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import filters.SketchTransformation;

import tasks.SketchTask;

import yh.wl.R;

public class PictureSketchActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;

    public final int REQ_CD_IMAGE = 101;
    /**
     * Picker intent built once and reused; its type and boolean extra are set in onCreate.
     */
    private Intent image = new Intent(StringResolver.resolve(""));
    /**
     * Downsampled pick, null until a pick succeeds; doSketch treats null as no image chosen.
     */
    private Bitmap bitmap = null;

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_picture_sketch);
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setStatusBarTransparent(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setLightNavigationBar(true);
        statusBar.apply();
        //[代码开始,生成 Toolbar Navigation Bar]-----
        toolbar.setTitle(getString(R.string.图片转素描图));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this)); //单击返回
        //[代码完成]---------------------------------
        image.setType(StringResolver.resolve(""));
        image.putExtra(StringResolver.resolve(""), true);
        button1.setOnClickListener(new BackClickListener(this));
        button2.setOnClickListener(new VibrateStartListener(this));
    }

    @Override
    public void onActivityResult(final int _requestCode, final int _resultCode, final Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);
        switch (_requestCode) {
            case REQ_CD_IMAGE:
                if (_resultCode == Activity.RESULT_OK) {	//表示已经选择图片
                    ArrayList<String> _filePath = new ArrayList<>();
			/*
				文件路径完整路径存储在_filePath的第0个索引位置上
			*/
                    if (_data != null) {	//判空处理
                        if (_data.getClipData() != null) {
                            for (int _index = 0; _index < _data.getClipData().getItemCount(); ) {
                                ClipData.Item _item = _data.getClipData().getItemAt(_index);
                                // collect returns the index to continue from
                                _index = ClipDataCollector.collect(_item, getApplicationContext(), _filePath, _index, 1);
                            }
                        }
                        else {
                            UriCollector.collect(_data, getApplicationContext(), _filePath);
                        }
                        // No usable path: break leaves the switch and img keeps its previous
                        // content.
                        if (_filePath.isEmpty()) break;
                        TransitionManager.beginDelayedTransition(root);
                        img.setVisibility(View.VISIBLE);
                        // Decoded with 1024 by 1024 as target bounds; Glide receives this bitmap,
                        // so the sketch is computed from the downsampled copy.
                        bitmap = BitmapLoader.decodeSampled(_filePath.get(0),1024,1024);
                        // AUTOMATIC leaves the disk caching choice for this source to Glide.
                        RequestOptions cacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC);
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(bitmap).apply(cacheOptions);
                        SketchTransformation sketchTransformation = new SketchTransformation();
                        RequestOptions requestOptions = new RequestOptions().transform(sketchTransformation);
                        // The transform options are applied to the same builder before loading, so
                        // img shows the sketch rather than the plain picture.
                        requestBuilder.apply(requestOptions).into(img);
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void onPickImageClick(PictureSketchActivity activity, View view){
        activity.doPickImage(view);
    }

    private void doPickImage(View view){
        startActivityForResult(image, REQ_CD_IMAGE);
    }

    public static void onNavigateBackClick(PictureSketchActivity activity, View view){
        activity.doNavigateBack(view);
    }

    private void doNavigateBack(View view){
        //调用此函数返回上一活动
        onBackPressed();
    }

    public static void saveSketchToGallery(PictureSketchActivity activity){
        activity.doSaveSketch();
    }

    private void doSaveSketch(){
        // The local bitmap shadows the field: it is taken from the view, so the sketched image is
        // saved, not the plain downsampled one.
        BitmapDrawable bitmapDrawable = (BitmapDrawable)img.getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();

        String albumName = StringResolver.resolve("");
        StringBuilder nameBuilder = new StringBuilder().append(StringResolver.resolve(""));
        SimpleDateFormat format = new SimpleDateFormat(StringResolver.resolve(""));

        // A null path means no file was saved; the progress dialog is then closed here, otherwise
        // the scan callback closes it.
        String imagePath = androidx.constraintlayout.helper.widget.DatedPictureSaver.save(format, nameBuilder, "", bitmap, albumName);
        if(imagePath != null){
            // Passing null as the MIME types lets the scanner infer the type from the file.
            MediaScannerConnection.scanFile(this,new String[] { imagePath }, null, new ScanCompletedListener(this, imagePath));
        }else {
            ImageSaver.progressDialog.dismiss();
        }
    }

    public static void onSketchClick(PictureSketchActivity activity, View view){
        activity.doSketch(view);
    }

    private void doSketch(View view){
        // Guards against sketching before any image has been picked.
        if(bitmap == null){
            TipDialogBuilder dialog = TipDialogBuilder.create(this);
            dialog.setTitleRes(R.string.温馨提示);
            dialog.setMessageRes(R.string.请先选择图片);
            dialog.setColor(getResources().getColor(R.color.error));
            dialog.show();
            return;
        }

        // ImageSaver.progressDialog is closed in doSaveSketch on a failed save and in
        // doSaveScanCompleted after a scan.
        ImageSaver.showProgress(this);

        // SketchTask receives the activity itself; its work runs on this new thread instead of the
        // UI thread.
        Thread sketchThread = new Thread(new SketchTask(this));

        sketchThread.start();
    }

    public static void onSaveScanCompleted(PictureSketchActivity activity, String filePath, String scannedPath, Uri uri){
        activity.doSaveScanCompleted(filePath, scannedPath, uri);
    }

    private void doSaveScanCompleted(String filePath, String scannedPath, Uri uri){
        Intent intent = new Intent(StringResolver.resolve(""));
        // The broadcast carries the Uri reported by the scan.
        intent.setData(uri);
        sendBroadcast(intent);

        ImageSaver.progressDialog.dismiss();

        TipDialogBuilder dialog = TipDialogBuilder.create(PictureSketchActivity.this);
        dialog.setTitleRes(R.string.保存成功);
        // Shows filePath, the path handed to the scan, rather than scannedPath.
        dialog.setMessage(getString(R.string.已保存到) + filePath);
        dialog.setColor(getResources().getColor(R.color.success));
        dialog.show();
    }
}
