/*
 * Lets the user pick an image, shows its local path and uploads that file with HttpRequest. The
 * server's response is shown in a text field that can be copied to the clipboard. Listener classes
 * reach the private click handlers through the static call* methods. The path shown in lj is the
 * only link between picking and uploading: onUploadClick reads it back as the file to send.
 */
package com.ralverel.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;

import statusbar.StatusBarHelper;

import app.mediascan.BackClickListener;
import support.ClipDataCollector;
import support.UriCollector;
import app.mediascan.Concat;
import app.mediascan.StringDecoder;
import app.mediascan.TipDialogs;
import common.UrlClickListener;
import app.mediascan.VibrateStartListener;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import http.HttpRequest;

import callback.ResponseCallback;

import yh.wl.R;

public class PictureUrlActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.card3)
    public MaterialCardView card3;
    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.lj)
    public TextView lj;
    @BindView(R.id.card1)
    public MaterialCardView card1;
    @BindView(R.id.textView)
    public AutoCompleteTextView textView;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;


    private String path = "";
    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    public final int REQ_CD_IMAGE = 101;
    /**
     * Picker intent, completed with a type and a boolean extra in onCreate.
     */
    private Intent image = new Intent(StringDecoder.decode(""));

    // 供监听器类调用的静态入口
    public static void callUploadClick(PictureUrlActivity activity, View view) {
        activity.onUploadClick(view);
    }

    public static void callBackClick(PictureUrlActivity activity, View view) {
        activity.onBackClickInternal(view);
    }

    public static void callPickImageClick(PictureUrlActivity activity, View view) {
        activity.onPickImageClick(view);
    }

    public static void callCopyClick(PictureUrlActivity activity, View view) {
        activity.onCopyClick(view);
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_picture_url);
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setLightStatusIcons(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setTransparentNavigation(true);
        statusBar.apply();
        toolbar.setTitle(getString(R.string.图片取直链));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new UrlClickListener(this, 0));
        image.setType(StringDecoder.decode(""));
        image.putExtra(StringDecoder.decode(""), true);

        button1.setOnClickListener(new BackClickListener(this));
        button2.setOnClickListener(new VibrateStartListener(this));
        card3.setOnClickListener(new UrlClickListener(this, 1));
    }

    private void onBackClickInternal(View view) {
        onBackPressed();
    }

    private void onPickImageClick(View v) {
        startActivityForResult(image, REQ_CD_IMAGE);
    }

    @Override
    public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);

        // Only a successful reply is handled; a cancelled pick keeps whatever path lj already
        // shows.
        if (_requestCode == REQ_CD_IMAGE) {
            if (_resultCode == RESULT_OK) {
                ArrayList<String> _filePath = new ArrayList<>();
                if (_data != null) {
                    if (_data.getClipData() != null) {
                        int _index = 0;
                        while (_index < _data.getClipData().getItemCount()) {
                            // The collector returns the next index to read, and the loop relies on
                            // it advancing to reach the item count.
                            _index = ClipDataCollector.collect(_data.getClipData().getItemAt(_index),
                                    getApplicationContext(), _filePath, _index, 1);
                        }
                    } else {
                        UriCollector.collect(_data, getApplicationContext(), _filePath);
                    }
                    // No path resolved means the card stays as it was.
                    if (_filePath.isEmpty()) return;
                    TransitionManager.beginDelayedTransition(root);
                    card.setVisibility(View.VISIBLE);
                    // Only the first path is shown, and it is the file onUploadClick will upload.
                    lj.setText(_filePath.get(0));
                }
            }
        }

    }

    /**
     * Copies whatever textView holds, including any edits the user made to the response.
     */
    private void onCopyClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(StringDecoder.decode(""));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(""), textView.getText().toString());
        clipboard.setPrimaryClip(clip);
        // The cast requires the clicked view's context to be an Activity.
        TipDialogBuilder tipDialogHelper = TipDialogs.create((Activity) v.getContext(), R.string.复制成功, R.string.已成功将内容复制到剪切板);
        tipDialogHelper.setColor(getResources().getColor(R.color.success));
        tipDialogHelper.show();
    }

    private void onUploadClick(View v) {
        // An empty lj means no image has been picked yet.
        if (TextUtils.isEmpty(lj.getText().toString())) {
            TipDialogBuilder tipDialogHelper = TipDialogBuilder.create(this);
            tipDialogHelper.setTitle(R.string.温馨提示);
            tipDialogHelper.setMessage(R.string.请先选择图片);
            tipDialogHelper.setColor(getResources().getColor(R.color.error));
            tipDialogHelper.show();
        } else {
            // The progress dialog is dismissed in the response callback.
            ImageSaver.showProgress(this);
            HttpRequest httpRequest = HttpRequest.create(this, StringDecoder.decode(""));
            File file = new File(lj.getText().toString());
            httpRequest.upload(Concat.of("", httpRequest, StringDecoder.decode(""), ""), file);
            // The callback is assigned before execute, so it is in place when the response
            // arrives.
            httpRequest.callback = new ResponseCallback() {
                @Override
                public void onResponse(String response, Exception e) {
                    ImageSaver.progressDialog.dismiss();
                    TransitionManager.beginDelayedTransition(root);
                    card1.setVisibility(View.VISIBLE);
                    textView.setText(response);
                }
            };
            httpRequest.execute();
        }
    }
}
