package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.DatedPictureSaver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;

import app.mediascan.ActionClickListener;
import app.mediascan.InputChecks;
import app.mediascan.ScanCompletedHandler;

import dialog.TipDialogBuilder;

import util.ImageSaver;

import yh.wl.R;

// QR code: the text becomes a QR code picture, shown in a dialog whose button saves it.
public class QRCodeActivity extends ToolActivity {

    public TextInputLayout textInputLayout;
    public TextInputEditText textInputEditText;
    public MaterialButton button1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_qrcode, R.string.二维码生成);
        textInputLayout = findViewById(R.id.textInputLayout);
        textInputEditText = findViewById(R.id.textInputEditText);
        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(this::generate);
    }

    private void generate(View view) {
        if (InputChecks.isEmpty(textInputEditText)) {
            textInputLayout.setError(getString(R.string.请输入文本内容));
            textInputLayout.setErrorEnabled(true);
            return;
        }
        textInputLayout.setErrorEnabled(false);
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).create();
        View content = View.inflate(this, R.layout.dialog_tp, null);
        dialog.setView(content);
        ImageView imageView = content.findViewById(R.id.imageView);
        imageView.setImageBitmap(encode(textInputEditText.getText().toString(), 600));
        MaterialButton save = content.findViewById(R.id.button2);
        save.setText(R.string.保存图片);
        content.findViewById(R.id.button1).setOnClickListener(v -> dialog.dismiss());
        save.setOnClickListener(new ActionClickListener(this, dialog, imageView));
        dialog.show();
    }

    // The text as a black-on-white QR code of size × size pixels (UTF-8, with its quiet zone).
    static Bitmap encode(String text, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, StandardCharsets.UTF_8.name()));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }

    // The dialog's save button: the shown QR code is saved on a background thread.
    public static void onImageDialogClick(QRCodeActivity activity, AlertDialog dialog, ImageView imageView, View view) {
        dialog.dismiss();
        ImageSaver.showLoading(activity);
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        new Thread(() -> activity.save(bitmap, view)).start();
    }

    private void save(Bitmap bitmap, View view) {
        String path = DatedPictureSaver.save(new SimpleDateFormat("yyyyMMddHHmmss"),
                new StringBuilder(), ".png", bitmap, Environment.DIRECTORY_PICTURES);
        if (path != null) {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new ScanCompletedHandler(this, view, path));
        } else {
            ImageSaver.loadingDialog.dismiss();
        }
    }

    // After the saved QR code's media scan: the user is told where it was saved.
    public static void onImageScanned(QRCodeActivity activity, View view, String path, String scannedPath, Uri uri) {
        ImageSaver.loadingDialog.dismiss();
        TipDialogBuilder.create(activity).setTitle(R.string.保存成功).setMessage(activity.getString(R.string.已保存到) + path)
                .setColor(activity.getResources().getColor(R.color.success)).show();
    }
}
