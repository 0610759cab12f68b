package util;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import yh.wl.R;

// The app's shared loading dialog, text dialogs and picture saving. The loading dialog is one dialog
// under the names its callers use (loadingDialog, dialog, progress, progressDialog): whichever
// screen shows it, another may dismiss it. While it shows, a screen starts no second request, and
// showing it again opens no second dialog.
public final class ImageSaver {
    public static Dialog loadingDialog;
    public static Dialog dialog;
    public static Dialog progress;
    public static Dialog progressDialog;

    private ImageSaver() {
    }

    // Runs on the main thread: at once when already there, else posted.
    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static void showLoading(Context context) {
        onMain(() -> {
            if (isLoading()) {
                return;
            }
            Dialog shown = new MaterialAlertDialogBuilder(context)
                    .setView(new ProgressBar(context))
                    .setCancelable(false)
                    .show();
            loadingDialog = dialog = progress = progressDialog = shown;
        });
    }

    public static void showProgress(Context context) {
        showLoading(context);
    }

    public static void showProgressDialog(Context context) {
        showLoading(context);
    }

    public static void showLoadingDialog(Context context) {
        showLoading(context);
    }

    public static void show(Context context) {
        showLoading(context);
    }

    public static boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static boolean isBusy() {
        return isLoading();
    }

    public static boolean isBlocked() {
        return isLoading();
    }

    public static boolean isShowing() {
        return isLoading();
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String substitute(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    // A dialog that shows a title and a text with an OK button.
    public static void showText(Context context, String title, CharSequence text) {
        onMain(() -> new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.确定, null)
                .show());
    }

    public static void showDialog(Activity activity, String title, CharSequence text) {
        showText(activity, title, text);
    }

    public static void showResult(Activity activity, String title, CharSequence text) {
        showText(activity, title, text);
    }

    // The part of text between the first open and the next close after it; null when either is missing.
    public static String substringBetween(String text, String open, String close) {
        int start = text.indexOf(open);
        int end = start < 0 ? -1 : text.indexOf(close, start + open.length());
        return end < 0 ? null : text.substring(start + open.length(), end);
    }

    public static String between(String text, String open, String close) {
        return substringBetween(text, open, close);
    }

    public static String extract(String text, String open, String close) {
        return substringBetween(text, open, close);
    }

    // Downloads url into the shared storage's folder under name, with the download's title and description.
    public static void save(Activity activity, String title, String description, String url, String folder, String name) {
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(description)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(folder, name));
    }

    // Saves the picture as PNG under the given folder of the shared storage; returns its path.
    public static String saveBitmap(Bitmap bitmap, String folder, String name) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
