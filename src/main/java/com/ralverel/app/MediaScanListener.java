/*
 * Once the media scanner has finished with a saved file, broadcasts an intent carrying that file's
 * URI through the owner's activity. It then closes the shared loading dialog held in
 * ImageSaver.progress and shows a success tip that names savePath.
 */
package com.ralverel.app;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import support.ResultTextBuilder;
import app.mediascan.StringResolver;

import util.ImageSaver;

import dialog.TipDialogBuilder;

import yh.wl.R;

// Announces the scanned file and tells the user where it was saved
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Supplies the activity used to send the broadcast, fetch strings and colours, and host the
     * tip.
     */
    public final HideWorker owner;

    public MediaScanListener(HideWorker owner, String savePath) {
        this.owner = owner;
        this.savePath = savePath;
    }

    public final String savePath;

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        Intent intent = new Intent(StringResolver.resolve(""));
        intent.setData(uri);
        owner.activity.sendBroadcast(intent);
        ImageSaver.progress.dismiss();
        TipDialogBuilder tip = TipDialogBuilder.create(owner.activity);
        tip.setMessage(ResultTextBuilder.start(tip, R.string.保存成功).append(owner.activity.getString(R.string.已保存到)).append(savePath).toString());
        tip.setColor(owner.activity.getResources().getColor(R.color.success));
        tip.show();
    }
}
