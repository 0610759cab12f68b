/*
 * Fetches a cover image for an ID the user types and lets the user save it to storage. fetchCover
 * builds a request URL around the typed text, cuts a JSON section out of the text response, reads
 * an image URL from a nested object and loads it with Glide, revealing the card and save button.
 * downloadCover starts SaveBitmapTask on a new thread; saveBitmap writes the shown bitmap to a
 * dated file and hands it to the media scanner, and onSaved reports the path. A progress dialog
 * held by ImageSaver spans each operation and is dismissed in the response callback, in onSaved,
 * or when saving fails.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import statusbar.StatusBarHelper;

import app.mediascan.SaveClickListener;
import app.mediascan.ActionClickListener;
import app.mediascan.ActivityClickListener;
import app.mediascan.StringResolver;
import app.mediascan.ScanCompletedListener;

import util.ImageSaver;

import tasks.SaveBitmapTask;

import http.HttpRequest;

import callback.ResponseCallback;

import dialog.TipDialogBuilder;

import yh.wl.R;

public class BiliBiliActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.fab)
    public ExtendedFloatingActionButton fab;
    @BindView(R.id.button3)
    public MaterialButton button3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bilibili);
        ButterKnife.bind(this);
        StatusBarHelper statusBarHelper = StatusBarHelper.of(this);
        statusBarHelper.setLightStatusBar(true);
        statusBarHelper.setStatusBarColor(R.color.appbarColor);
        statusBarHelper.setNavigationBarColor(R.color.backgroundColor);
        statusBarHelper.setLightNavigationBar(true);
        statusBarHelper.apply();
        toolbar.setTitle(getString(R.string.B站封面提取));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this));
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the field hides the card and save button, so a cover from an earlier ID
                // is not left on screen to be saved.
                if (TextUtils.isEmpty(textInputEditText.getText())) {
                    TransitionManager.beginDelayedTransition(root);
                    card.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        fab.setOnClickListener(new ActionClickListener(this));
        button3.setOnClickListener(new SaveClickListener(this));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    private void fetchCover(View view) {
        if (TextUtils.isEmpty(textInputEditText.getText())) {
            textInputLayout.setError(getString(R.string.请输入BV号));
            textInputLayout.setErrorEnabled(true);
        } else if (!ImageSaver.isBusy()) {
            ImageSaver.showProgress(this);
            // The URL is a resolved prefix, the typed text as entered, and a resolved suffix; no
            // URL encoding is applied to the text.
            HttpRequest request = HttpRequest.with(this, StringResolver.resolve("")
                    + textInputEditText.getText().toString() + StringResolver.resolve(""));
            request.addParam(StringResolver.resolve(""), StringResolver.resolve(""));
            request.callback = new ResponseCallback() {
                @Override
                public void onResponse(String response, Exception e) {
                    // The dialog is dismissed before parsing so it closes on success and failure
                    // alike; the exception argument is not checked, and any failure below ends in
                    // the catch.
                    ImageSaver.progressDialog.dismiss();
                    try {
                        // Only the text between two resolved markers is parsed, with a resolved
                        // suffix appended first, into a string-keyed map.
                        HashMap<String, Object> allData = new Gson().fromJson(ImageSaver.substringBetween(response, StringResolver.resolve(""), StringResolver.resolve("")) + StringResolver.resolve(""), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        // Gson returns a nested JSON object as its own map type, so the entry is
                        // serialized and parsed again to obtain a HashMap.
                        HashMap<String, Object> videoData = new Gson().fromJson(new Gson().toJson(allData.get(StringResolver.resolve(""))), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        TransitionManager.beginDelayedTransition(root, new AutoTransition());
                        card.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);
                        // A missing image entry makes toString throw and lands in the catch;
                        // thumbnail(0.1f) first shows a copy at a tenth of the size, and
                        // centerCrop fills the view.
                        com.bumptech.glide.Glide.with(BiliBiliActivity.this).load(videoData.get(StringResolver.resolve("")).toString()).thumbnail(0.1f).centerCrop().priority(Priority.NORMAL).into(imageView);
                    } catch (Exception e1) {
                        // On failure an error-colored tip dialog is shown and the card keeps its
                        // previous visibility.
                        TipDialogBuilder.create(BiliBiliActivity.this).setTitle(R.string.温馨提示).setMessage(R.string.加载失败).setColor(getResources().getColor(R.color.error)).show();
                    }
                }
            };
            request.execute();
        }
    }

    // 供点击监听器、后台任务和扫描回调调用的入口
    public static void onBackClick(BiliBiliActivity activity, View view) {
        activity.goBack(view);
    }

    public static void onDownloadClick(BiliBiliActivity activity, View view) {
        activity.downloadCover(view);
    }

    public static void runSaveBitmap(BiliBiliActivity activity) {
        activity.saveBitmap();
    }

    public static void onScanCompleted(BiliBiliActivity activity, String path, String scannedPath, Uri uri) {
        activity.onSaved(path, scannedPath, uri);
    }

    public static void onFetchClick(BiliBiliActivity activity, View view) {
        activity.fetchCover(view);
    }

    private void onSaved(String path, String scannedPath, Uri uri) {
        // The resolved action is broadcast with the scanned uri before the progress dialog is
        // dismissed and the success dialog shows the path.
        Intent scanIntent = new Intent(StringResolver.resolve(""));
        scanIntent.setData(uri);
        sendBroadcast(scanIntent);
        ImageSaver.progressDialog.dismiss();
        TipDialogBuilder builder = TipDialogBuilder.create(this);
        builder.setTitle(R.string.保存成功);
        builder.setMessage(getString(R.string.已保存到) + path);
        builder.setColor(getResources().getColor(R.color.success));
        builder.show();
    }

    private void saveBitmap() {
        // Requires a cover already loaded: the drawable is cast to BitmapDrawable, so an empty or
        // differently typed drawable throws here.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        String filePath;
        String savePath = StringResolver.resolve("");
        StringBuilder fileNameBuilder = new StringBuilder().append(StringResolver.resolve(""));
        // DatedPictureSaver.save gets a date format and a name builder along with the bitmap and
        // target directory; its result is the path handed to the scanner, and null counts as
        // failure.
        filePath = androidx.constraintlayout.helper.widget.DatedPictureSaver.save(new SimpleDateFormat(StringResolver.resolve("")),
                fileNameBuilder, "", bitmap, savePath);
        if (filePath != null) {
            // With null MIME types the scanner infers the type from the file extension;
            // ScanCompletedListener receives this activity and the path.
            MediaScannerConnection.scanFile(BiliBiliActivity.this, new String[]{(filePath)}, null, new ScanCompletedListener(this, filePath));
        } else {
            // No scan callback follows a failed save, so the progress dialog is dismissed here
            // instead of in onSaved.
            ImageSaver.progressDialog.dismiss();
        }
    }

    private void downloadCover(View view) {
        // The progress dialog is shown on the UI thread before SaveBitmapTask, which receives this
        // activity, starts on a plain new thread.
        ImageSaver.showProgress(this);
        new Thread(new SaveBitmapTask(this)).start();
    }

}
