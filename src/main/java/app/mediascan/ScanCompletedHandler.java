/*
 * Reacts to the end of a media scan for an image saved from one of seven screens, choosing the
 * screen-specific behaviour by the tag each constructor stores. Each constructor records which
 * callback or activity type it received, and onScanCompleted casts the stored target back to that
 * type. Six branches broadcast an intent carrying the scanned uri, dismiss the shared ImageSaver
 * loading dialog and show a tip dialog ending in the requested path. The QR code branch hands
 * everything to QRCodeActivity instead. ImageSaver.loadingDialog must be non-null when a scan
 * completes, since those branches dismiss it without a check.
 */
package app.mediascan;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import com.ralverel.app.Avatar1Activity;
import com.ralverel.app.DeWatermarkActivity;
import com.ralverel.app.GifmakerPictureActivity;
import com.ralverel.app.QRCodeActivity;
import com.ralverel.app.SgameActivity;
import com.ralverel.app.Wallpaper1Activity;
import com.ralverel.app.WebPictureActivity;

import java.util.Objects;

import util.ImageSaver;
import dialog.TipDialogBuilder;

import yh.wl.R;

/**
 * Called when the media scan of a saved image has finished: broadcasts the file's uri,
 * closes the loading dialog and shows a "saved" notice with the saved path.
 */
public final class ScanCompletedHandler implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Tag from 0 to 6 telling onScanCompleted which concrete type target holds; it must match
     * target's class or the cast there throws ClassCastException.
     */
    public final int kind;
    /**
     * Held as Object so one field can carry any of the seven callback or activity types; it is
     * read back only through the cast that matches kind.
     */
    public final Object target;
    /**
     * Its context is cast to Activity both to send the broadcast and to host the tip dialog, so
     * the view must belong to an Activity.
     */
    public final View view;
    /**
     * Path the caller saved to, shown in the success text; it is used instead of the scannedPath
     * the scanner reports.
     */
    public final String path;

    /**
     * The constructors differ only in parameter type and the tag they store; for example, a
     * Wallpaper1Activity callback yields kind 5.
     */
    public ScanCompletedHandler(Avatar1Activity.Recyclerview1Adapter.SaveCallback adapter, View view, String path) {
        this.kind = 0;
        this.target = adapter;
        this.view = view;
        this.path = path;
    }

    public ScanCompletedHandler(DeWatermarkActivity.SaveCallback adapter, View view, String path) {
        this.kind = 1;
        this.target = adapter;
        this.view = view;
        this.path = path;
    }

    public ScanCompletedHandler(GifmakerPictureActivity.Recyclerview1Adapter.SaveCallback adapter, View view, String path) {
        this.kind = 2;
        this.target = adapter;
        this.view = view;
        this.path = path;
    }

    /**
     * The only constructor taking an activity rather than a save callback; its tag routes to
     * QRCodeActivity.onImageScanned.
     */
    public ScanCompletedHandler(QRCodeActivity activity, View view, String path) {
        this.kind = 3;
        this.target = activity;
        this.view = view;
        this.path = path;
    }

    public ScanCompletedHandler(SgameActivity.Recyclerview2Adapter.SaveCallback adapter, View view, String path) {
        this.kind = 4;
        this.target = adapter;
        this.view = view;
        this.path = path;
    }

    public ScanCompletedHandler(Wallpaper1Activity.Recyclerview1Adapter.SaveCallback adapter, View view, String path) {
        this.kind = 5;
        this.target = adapter;
        this.view = view;
        this.path = path;
    }

    /**
     * Tag 6 is never tested by value: onScanCompleted reaches this type through its default
     * branch.
     */
    public ScanCompletedHandler(WebPictureActivity.Recyclerview1Adapter.SaveCallback adapter, View view, String path) {
        this.kind = 6;
        this.target = adapter;
        this.view = view;
        this.path = path;
    }

    /**
     * Dispatches on kind; each branch takes string and colour resources from the callback's outer
     * activity, while the dialog itself is built on the view's activity.
     */
    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        switch (kind) {
            case 0: {
                Avatar1Activity.Recyclerview1Adapter.SaveCallback adapter = (Avatar1Activity.Recyclerview1Adapter.SaveCallback) target;
                View view = this.view;
                String p = this.path;
                // Throws NullPointerException if the target was null, before any broadcast is sent
                // or dialog dismissed.
                Objects.requireNonNull(adapter);
                // The action comes from StringDecoder and the data is the uri the scanner
                // assigned, so receivers learn of the new file by that uri.
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                ((Activity) view.getContext()).sendBroadcast(intent);
                // Dismissed only after the broadcast is sent, so the loading indicator stays up
                // until the scan result has been passed on.
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder tip = TipDialogBuilder.create((Activity) view.getContext());
                tip.setTitle(R.string.保存成功);
                // The message is the localized prefix followed directly by the saved path, with no
                // separator added here.
                tip.setText(adapter.parent.outer.getString(R.string.已保存到) + p);
                tip.setColor(adapter.parent.outer.getResources().getColor(R.color.success));
                tip.show();
                break;
            }
            case 1: {
                // This callback exposes its activity as outer directly, without the parent step
                // the adapter callbacks go through.
                DeWatermarkActivity.SaveCallback adapter = (DeWatermarkActivity.SaveCallback) target;
                View view = this.view;
                String p = this.path;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                ((Activity) view.getContext()).sendBroadcast(intent);
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder tip = TipDialogBuilder.create((Activity) view.getContext());
                tip.setTitle(R.string.保存成功);
                tip.setText(adapter.outer.getString(R.string.已保存到) + p);
                tip.setColor(adapter.outer.getResources().getColor(R.color.success));
                tip.show();
                break;
            }
            case 2: {
                GifmakerPictureActivity.Recyclerview1Adapter.SaveCallback adapter = (GifmakerPictureActivity.Recyclerview1Adapter.SaveCallback) target;
                View view = this.view;
                String p = this.path;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                ((Activity) view.getContext()).sendBroadcast(intent);
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder tip = TipDialogBuilder.create((Activity) view.getContext());
                tip.setTitle(R.string.保存成功);
                tip.setText(adapter.parent.outer.getString(R.string.已保存到) + p);
                tip.setColor(adapter.parent.outer.getResources().getColor(R.color.success));
                tip.show();
                break;
            }
            case 3:
                // Passes both the requested path and the scanner's scannedPath and uri, leaving
                // the whole response, including any dialog handling, to QRCodeActivity.
                QRCodeActivity.onImageScanned((QRCodeActivity) target, view, path, scannedPath, uri);
                break;
            case 4: {
                // Like the branches above, apart from the adapter type being
                // Recyclerview2Adapter's callback.
                SgameActivity.Recyclerview2Adapter.SaveCallback adapter = (SgameActivity.Recyclerview2Adapter.SaveCallback) target;
                View view = this.view;
                String p = this.path;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                ((Activity) view.getContext()).sendBroadcast(intent);
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder tip = TipDialogBuilder.create((Activity) view.getContext());
                tip.setTitle(R.string.保存成功);
                tip.setText(adapter.parent.outer.getString(R.string.已保存到) + p);
                tip.setColor(adapter.parent.outer.getResources().getColor(R.color.success));
                tip.show();
                break;
            }
            case 5: {
                Wallpaper1Activity.Recyclerview1Adapter.SaveCallback adapter = (Wallpaper1Activity.Recyclerview1Adapter.SaveCallback) target;
                View view = this.view;
                String p = this.path;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                ((Activity) view.getContext()).sendBroadcast(intent);
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder tip = TipDialogBuilder.create((Activity) view.getContext());
                tip.setTitle(R.string.保存成功);
                tip.setText(adapter.parent.outer.getString(R.string.已保存到) + p);
                tip.setColor(adapter.parent.outer.getResources().getColor(R.color.success));
                tip.show();
                break;
            }
            // Handles kind 6; the fields are final and the constructors set only 0 to 6, so no
            // other value reaches here.
            default: {
                WebPictureActivity.Recyclerview1Adapter.SaveCallback adapter = (WebPictureActivity.Recyclerview1Adapter.SaveCallback) target;
                View view = this.view;
                String p = this.path;
                Objects.requireNonNull(adapter);
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.setData(uri);
                ((Activity) view.getContext()).sendBroadcast(intent);
                ImageSaver.loadingDialog.dismiss();
                TipDialogBuilder tip = TipDialogBuilder.create((Activity) view.getContext());
                tip.setTitle(R.string.保存成功);
                // Resources come from the outer activity reached through parent, as in the other
                // adapter branches.
                tip.setText(adapter.parent.outer.getString(R.string.已保存到) + p);
                tip.setColor(adapter.parent.outer.getResources().getColor(R.color.success));
                tip.show();
                break;
            }
        }
    }
}
