/*
 * Cuts a picked picture into nine cells and saves them. onCreate adds nine square image views to
 * the grid. A pick result is cut, and each part is shown in the view with the same index. save
 * writes the kept parts as numbered PNG files on a worker thread, has them scanned together and
 * reports their folder.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.DatedPictureSaver;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.SimpleDateFormat;


import dialog.TipDialogBuilder;

import util.ImageSaver;

import yh.wl.R;

// Nine-grid cut: the picked picture is cut into a 3×3 grid, shown in place, and the nine parts saved.
public class PictureNineActivity extends ToolActivity {

    public GridLayout grid;
    public MaterialButton button1;
    public MaterialButton button2;
    private final Intent image = new Intent(Intent.ACTION_GET_CONTENT);
    private Bitmap[] parts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_picture_nine, R.string.九宫格切图);
        grid = findViewById(R.id.grid);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        image.setType("image/*");
        button1.setOnClickListener(v -> startActivityForResult(image, 101));
        button2.setOnClickListener(this::save);
        // Each cell is square, with a side a quarter of the screen width; on a 1080 px wide screen
        // that is 270 px.
        int side = getResources().getDisplayMetrics().widthPixels / 4;
        for (int i = 0; i < 9; i++) {
            ImageView cell = new ImageView(this);
            cell.setPadding(2, 2, 2, 2);
            grid.addView(cell, side, side);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bitmap picked = pickedPicture(data);
            if (picked == null) return;
            parts = cut(picked);
            // Grid child i shows part i, which holds because onCreate added exactly nine views in
            // order.
            for (int i = 0; i < 9; i++) {
                ((ImageView) grid.getChildAt(i)).setImageBitmap(parts[i]);
            }
        }
    }

    // Row by row, the nine cells of the picture; together they cover it, each pixel once.
    static Bitmap[] cut(Bitmap picture) {
        Bitmap[] cells = new Bitmap[9];
        int width = picture.getWidth();
        int height = picture.getHeight();
        for (int i = 0; i < 9; i++) {
            // Multiplying before dividing spreads the remainder. A width of 100 gives left edges
            // 0, 33 and 66 and widths 33, 33 and 34, so the last column reaches the edge. A side
            // below 3 px gives a zero-size cell, which createBitmap rejects.
            int left = i % 3 * width / 3;
            int top = i / 3 * height / 3;
            cells[i] = Bitmap.createBitmap(picture, left, top,
                    (i % 3 + 1) * width / 3 - left, (i / 3 + 1) * height / 3 - top);
        }
        return cells;
    }

    private void save(View view) {
        if (parts == null) {
            TipDialogBuilder.create(this).setTitle(R.string.温馨提示).setMessage(R.string.请先选择图片)
                    .setColor(getResources().getColor(R.color.error)).show();
            return;
        }
        ImageSaver.showLoading(this);
        // The parts are taken into a local so the thread saves the set present at the tap, even if
        // a new pick replaces them.
        Bitmap[] cells = parts;
        new Thread(() -> {
            String[] paths = new String[9];
            for (int i = 0; i < 9; i++) {
                // Files end in _1 to _9 in grid order. A null path ends the run after closing the
                // loading dialog, leaving earlier cells saved but not scanned.
                paths[i] = DatedPictureSaver.save(new SimpleDateFormat("yyyyMMddHHmmss"),
                        new StringBuilder(), "_" + (i + 1) + ".png", cells[i], Environment.DIRECTORY_PICTURES);
                if (paths[i] == null) {
                    ImageSaver.loadingDialog.dismiss();
                    return;
                }
            }
            MediaScannerConnection.scanFile(this, paths, null, null);
            ImageSaver.loadingDialog.dismiss();
            // The folder is taken from the first path.
            TipDialogBuilder.create(this).setTitle(R.string.保存成功)
                    .setMessage(getString(R.string.已保存到) + new File(paths[0]).getParent())
                    .setColor(getResources().getColor(R.color.success)).show();
        }).start();
    }
}
