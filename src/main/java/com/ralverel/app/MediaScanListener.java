package com.ralverel.app;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import app.mediascan.TextBuilder;
import app.mediascan.StringResolver;

import saver.ImageSaver;

import tip.TipDialogBuilder;

import yh.wl.R;

// Announces the scanned file and tells the user where it was saved
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PictureHideActivity.HideWorker owner;

    public MediaScanListener(PictureHideActivity.HideWorker owner, String savePath) {
        this.owner = owner;
        this.savePath = savePath;
    }

    public final String savePath;

    @Override
    public void onScanCompleted(String s, Uri uri) {
        Intent intent = new Intent(StringResolver.resolve(""));
        intent.setData(uri);
        owner.activity.sendBroadcast(intent);
        ImageSaver.progress.dismiss();
        TipDialogBuilder t = TipDialogBuilder.create(owner.activity);
        t.setMessage(TextBuilder.of(t, R.string.保存成功).append(owner.activity.getString(R.string.已保存到)).append(savePath).toString());
        t.setColor(owner.activity.getResources().getColor(R.color.success));
        t.show();
    }
}
