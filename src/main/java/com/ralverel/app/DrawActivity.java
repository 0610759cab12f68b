/*
 * Runs a simple drawing screen built around a PaletteView. Five cards drive undo, redo, pen mode,
 * eraser mode and clear, and the toolbar menu opens the pen color dialog, the pen size dialog and
 * a save action. Undo and redo move DrawingStep entries between the view's drawingList and
 * removedList, then redraw and notify the view's callback. The last chosen color and size are kept
 * in penColor and penSize, so each dialog reopens at that value. Saving runs on a new thread,
 * writes the canvas bitmap, and has the media scanner index the file before a success tip is
 * shown.
 */
package com.ralverel.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralverel.app.widget.PaletteView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.mediascan.StringResolver;

import colordialog.ColorDialogBuilder;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import statusbar.StatusBarHelper;

import yh.wl.R;

public class DrawActivity extends AppCompatActivity {

    /**
     * Kept as a string and parsed with Color.parseColor when the color dialog opens, so it must
     * always hold a form parseColor accepts; onColorPicked rebuilds it from the picked int.
     */
    private String penColor = StringResolver.resolve("");
    /**
     * Seeds the size seek bar; it is only changed when the size dialog is confirmed.
     */
    private int penSize = 6;

    /**
     * The bound fields are public because DrawActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.paletteView)
    public PaletteView paletteView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.card1)
    public MaterialCardView card1;

    @BindView(R.id.card2)
    public MaterialCardView card2;

    @BindView(R.id.card3)
    public MaterialCardView card3;

    @BindView(R.id.card4)
    public MaterialCardView card4;

    @BindView(R.id.card5)
    public MaterialCardView card5;

    @BindView(R.id.root)
    public ViewGroup root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.darkStatusBarFont(true);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
        toolbar.setTitle(getString(R.string.简易画板));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so this
        // order matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(this::navigateBack);
        // Marks the pen card as selected at start, the same look that selectPenMode gives.
        card3.setCardBackgroundColor(getResources().getColor(R.color.SelectedBackColor));
        card1.setOnClickListener(this::undo);
        card2.setOnClickListener(this::redo);
        card3.setOnClickListener(this::selectPenMode);
        card4.setOnClickListener(this::selectEraserMode);
        card5.setOnClickListener(this::clearCanvas);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_draw, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /* 处理画板菜单点击 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are matched by title text, not by id, so each check depends on the title equalling
        // these string resources; the cast assumes the title is a String. Every branch falls
        // through to return the superclass result.
        String title = (String) item.getTitle();
        if (title.equals(getString(R.string.画笔颜色))) {
            /* 使用 flask 颜色选择器 */
            ColorDialogBuilder colorDialog = new ColorDialogBuilder(this);

            String titleText = getString(R.string.画笔颜色);
            colorDialog.builder.setTitle(titleText);

            colorDialog.initialColor(Color.parseColor(penColor));
            colorDialog.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);

            colorDialog.colorPickerView.setDensity(12);

            // Live changes on the wheel are ignored; only the positive button applies a color.
            colorDialog.colorPickerView.addOnColorSelectedListener(DrawActivity::ignoreInt);

            colorDialog.setPositiveButton(getString(R.string.确定), this::onColorPicked);

            String cancelText = getString(R.string.取消);
            DialogInterface.OnClickListener cancelListener = DrawActivity::ignoreDialogChoice;
            colorDialog.builder.setNegativeButton(cancelText, cancelListener);

            colorDialog.showColorEdit = true;
            colorDialog.showAlphaSlider = false;

            int textColor = getResources().getColor(R.color.editTextColor);
            colorDialog.colorPickerView.setColorEditTextColor(textColor);

            colorDialog.build().show();
        }
        if (title.equals(getString(R.string.画笔大小))) {
            // The buttons are real only once the dialog is shown, so their click handlers are
            // attached later in the OnShowListener.
            AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                    .setPositiveButton(R.string.确定, null)
                    .setNegativeButton(R.string.取消, null)
                    .create();
            dialog.setTitle(getString(R.string.画笔大小));

            View view = getLayoutInflater().inflate(R.layout.dialog_hbdx, null);
            dialog.setView(view);

            DiscreteSeekBar discreteSeekBar = view.findViewById(R.id.discreteSeekBar);
            discreteSeekBar.setProgress(penSize);

            DialogInterface.OnShowListener listener =
                    dialogInterface -> onBrushSizeDialogShown(dialog, discreteSeekBar, dialogInterface);
            dialog.setOnShowListener(listener);

            dialog.show();

            // The window attributes are read after show(). Integer division runs first, so a 1085
            // px wide screen gives 1085 / 10 * 9 = 108 * 9 = 972 px.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            int width = getResources().getDisplayMetrics().widthPixels;
            params.width = width / 10 * 9;
            dialog.getWindow().setAttributes(params);
        }
        if (title.equals(getString(R.string.保存为图片))) {
            // 保存图片
            ImageSaver.showLoading(this);
            (new Thread(this::saveDrawingAsImageTask)).start();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 撤销上一笔
     */
    private void undo(View view) {
        List<PaletteView.DrawingStep> strokes = paletteView.drawingList;
        // A null or empty drawingList makes undo a no-op.
        int size = ((strokes == null) ? 0 : strokes.size());
        if (size > 0) {
            PaletteView.DrawingStep stroke = paletteView.drawingList.remove(size - 1);
            if (paletteView.removedList == null) {
                // removedList is created lazily, the first time a stroke is undone.
                paletteView.removedList = new ArrayList<>(20);
            }
            // A size of 1 means the list is now empty, so the view is marked as having nothing
            // drawn.
            if (size == 1) {
                paletteView.hasDrawn = false;
            }
            paletteView.removedList.add(stroke);
            paletteView.redraw();
            if (paletteView.callback != null) {
                /* 通知回调 */
                paletteView.callback.onStateChanged();
            }
        }
    }

    private void redo(View view) {
        List<PaletteView.DrawingStep> strokes = paletteView.removedList;
        int size = ((strokes == null) ? 0 : strokes.size());
        if (size > 0) {
            // Takes the most recently undone stroke and appends it back on top of the drawing.
            PaletteView.DrawingStep stroke = paletteView.removedList.remove(size - 1);
            paletteView.drawingList.add(stroke);
            paletteView.hasDrawn = true;
            paletteView.redraw();
            if (paletteView.callback != null) {
                paletteView.callback.onStateChanged();
            }
        }
    }

    /**
     * 清空画板
     */
    private void clearCanvas(View view) {
        // Clearing acts only once the buffer bitmap exists. Emptying removedList as well means
        // redo cannot bring strokes back after a clear.
        if (paletteView.bufferBitmap != null) {
            if (paletteView.drawingList != null) {
                paletteView.drawingList.clear();
            }
            if (paletteView.removedList != null) {
                paletteView.removedList.clear();
            }
            paletteView.hasDrawn = false;
            // The buffer is wiped to transparent and the view is invalidated directly instead of
            // replaying strokes through redraw.
            paletteView.bufferBitmap.eraseColor(Color.TRANSPARENT);
            paletteView.invalidate();
            if (paletteView.callback != null) {
                paletteView.callback.onStateChanged();
            }
        }
    }

    /* 设置画笔大小对话框的按钮 */
    private void onBrushSizeDialogShown(AlertDialog dialog, DiscreteSeekBar seekBar, DialogInterface dialogInterface) {
        // The positive and negative handlers are swapped for these listeners, so a click runs
        // onBrushSizeConfirmed or dismissDialog.
        Button saveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        View.OnClickListener saveListener = v -> onBrushSizeConfirmed(dialog, seekBar, v);
        saveButton.setOnClickListener(saveListener);

        View.OnClickListener cancelListener = v -> dismissDialog(dialog, v);
        cancelButton.setOnClickListener(cancelListener);
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * 画笔颜色选择结果处理
     */
    private void onColorPicked(DialogInterface dialog, int pickedColor, Integer[] allColors) {
        // Integer.toHexString does not pad, so opaque red 0xFFFF0000 becomes "ffff0000", and the
        // alpha byte is kept in the string.
        penColor = StringResolver.resolve("") + Integer.toHexString(pickedColor);
        paletteView.setPenColor(pickedColor);
    }

    private static void ignoreDialogChoice(DialogInterface dialog, int id) {
    }

    /**
     * 确认调整画笔大小
     */
    public void onBrushSizeConfirmed(AlertDialog dialog, DiscreteSeekBar seekBar, View view) {
        dialog.dismiss();
        // Seek bar progress is stored so the next size dialog starts from it, then passed to the
        // view as the raw pen size.
        this.penSize = seekBar.getProgress();
        paletteView.setPenRawSize(this.penSize);
    }

    private static void ignoreInt(int size) {
    }

    /**
     * 关闭对话框
     */
    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * 保存为图片
     */
    private void saveDrawingAsImageTask() {
        View drawingView = paletteView;
        // Copies the view's drawing cache into a new bitmap before the cache is destroyed.
        Bitmap bitmap = Bitmap.createBitmap(drawingView.getDrawingCache());
        drawingView.destroyDrawingCache();

        String storagePath = StringResolver.resolve("");
        StringBuilder nameBuilder = new StringBuilder().append(StringResolver.resolve(""));
        // The save returns the written path, or null when nothing was saved.
        String savedImagePath = androidx.constraintlayout.helper.widget.DatedPictureSaver.save(
                new SimpleDateFormat(StringResolver.resolve("")), nameBuilder, "", bitmap, storagePath);

        if (savedImagePath != null) {
            MediaScannerConnection.OnScanCompletedListener mediaScanListener =
                    (path, uri) -> onImageSaved(savedImagePath, path, uri);
            // With null MIME types the scanner infers the type; the callback runs onImageSaved
            // with the scanned path and content URI.
            MediaScannerConnection.scanFile(DrawActivity.this, new String[]{savedImagePath}, null, mediaScanListener);
        } else {
            // On failure only the loading dialog is closed; no tip is shown.
            ImageSaver.loadingDialog.dismiss();
        }
    }

    /**
     * 获取媒体扫描信息结果
     */
    private void onImageSaved(String filePath, String fileName, Uri contentUri) {
        // Broadcasts an intent carrying the scanner's content URI, then swaps the loading dialog
        // for a success tip showing filePath.
        Intent intent = new Intent(StringResolver.resolve(""));
        intent.setData(contentUri);
        sendBroadcast(intent);

        ImageSaver.loadingDialog.dismiss();
        TipDialogBuilder tipDialog = TipDialogBuilder.create(this);
        tipDialog.setTitle(R.string.保存成功);
        tipDialog.setMessage(getString(R.string.已保存到) + filePath);
        tipDialog.setColor(getResources().getColor(R.color.success));
        tipDialog.show();
    }

    /**
     * 切换到画笔模式
     */
    private void selectPenMode(View view) {
        // Highlights the pen card and resets the eraser card, which selectEraserMode mirrors.
        card3.setCardBackgroundColor(getResources().getColor(R.color.SelectedBackColor));
        card4.setCardBackgroundColor(getResources().getColor(R.color.appbarColor));
        paletteView.setMode(PaletteView.Mode.DRAW);
    }

    /**
     * 切换到橡皮擦模式
     */
    private void selectEraserMode(View view) {
        card4.setCardBackgroundColor(getResources().getColor(R.color.SelectedBackColor));
        card3.setCardBackgroundColor(getResources().getColor(R.color.appbarColor));
        paletteView.setMode(PaletteView.Mode.ERASER);
    }
}
