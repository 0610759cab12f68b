/*
 * Lets the user pick an image, type some text and pick a color, then redraws the picture as text
 * on a background thread and saves it as a PNG under external storage. Listener classes reach the
 * private click handlers through the static call* entry points. onActivityResult sets imgPath and
 * the preview bitmap, and onConvertClick needs both before it starts ConvertThread. The thread
 * writes the file and posts the encoded bytes back to handler as message 1. The handler then shows
 * the result, dismisses the progress dialog opened before the thread started, and asks
 * MediaScanner to index the output.
 */
package com.ralverel.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import statusbar.StatusBarHelper;

import app.mediascan.ActivityClickListener;
import app.mediascan.BackClickListener;
import common.CancelClickListener;
import support.ClipDataCollector;
import common.ColorChangeListener;
import support.UriCollector;
import support.ResultTextBuilder;
import app.mediascan.StringDecoder;
import app.mediascan.VibrateStopListener;

import colordialog.ColorDialogBuilder;
import imaging.BitmapLoader;
import util.TextRenderer;
import util.MediaScanner;
import util.ImageSaver;

import dialog.TipDialogBuilder;

import listener.ColorConfirmListener;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import yh.wl.R;

/**
 * Holds the user's choices (image, text, color, seekbar value) between events; the views are
 * injected by ButterKnife in onCreate.
 */
public class PictureTextActivity extends AppCompatActivity {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ys)
    public MaterialCardView ys;
    @BindView(R.id.ys1)
    public MaterialCardView ys1;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.seekbar1)
    public DiscreteSeekBar seekbar1;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;

    /**
     * Text color handed to ConvertThread. It starts as black and is changed only by
     * onColorSelected, after the color dialog is confirmed.
     */
    private int color = Color.BLACK;

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    public final int REQ_CD_IMAGE = 101;
    /**
     * Picker intent; its type and boolean extra are filled in onCreate, so it is complete only
     * after onCreate has run.
     */
    private Intent image = new Intent(StringDecoder.decode(""));
    /**
     * Downsampled preview of the picked image, null until a pick succeeds. onConvertClick refuses
     * to convert while it is null; the conversion itself reloads the full file from imgPath.
     */
    private Bitmap bitmap = null;
    /**
     * Created lazily on the first successful conversion and reused afterwards.
     */
    private MediaScanner mediaScanner;
    private ConvertThread convertThread;
    /**
     * External storage root; getOutputFile builds the output directory under it.
     */
    private String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * First picked file. Its name is reused as the output file name.
     */
    private File imgPath;
    /**
     * Set once a conversion result has been displayed.
     */
    private boolean isFinish = false;

    // 供监听器类调用的静态入口
    public static void callConvertClick(PictureTextActivity activity, View view) {
        activity.onConvertClick(view);
    }

    public static void callColorDialogCancel(DialogInterface dialog, int which) {
        onColorDialogCancel(dialog, which);
    }

    public static void callColorSelected(PictureTextActivity activity, DialogInterface dialog, int selectedColor, Integer[] panel) {
        activity.onColorSelected(dialog, selectedColor, panel);
    }

    public static void callColorPickClick(PictureTextActivity activity, View view) {
        activity.onColorPickClick(view);
    }

    public static void callBackClick(PictureTextActivity activity, View view) {
        activity.onBackClickInternal(view);
    }

    public static void callPickImageClick(PictureTextActivity activity, View view) {
        activity.onPickImageClick(view);
    }

    /**
     * Forwards to onColorChanged, which does nothing, so live wheel movement leaves color
     * untouched until the dialog is confirmed.
     */
    public static void callColorChanged(int selectedColor) {
        onColorChanged(selectedColor);
    }

    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_picture_text);
        // Must follow setContentView, because every later step in onCreate uses the injected
        // views.
        ButterKnife.bind(this);
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.setLightStatusIcons(true);
        statusBar.setStatusBarColor(R.color.appbarColor);
        statusBar.setNavigationBarColor(R.color.backgroundColor);
        statusBar.setTransparentNavigation(true);
        statusBar.apply();
        toolbar.setTitle(getString(R.string.图片文字化));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 0));
        image.setType(StringDecoder.decode(""));
        image.putExtra(StringDecoder.decode(""), true);


        button1.setOnClickListener(new VibrateStopListener(this));
        button2.setOnClickListener(new BackClickListener(this));
        ys.setOnClickListener(new ActivityClickListener(this, 1));


        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
            }

            @Override
            public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
                // Clears the error that onConvertClick sets on empty text as soon as the user
                // starts editing.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable _editable) {
            }
        });

    }

    private void onPickImageClick(View v) {
        startActivityForResult(image, REQ_CD_IMAGE);
    }

    @Override
    public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);

        // Only a successful reply to REQ_CD_IMAGE is handled; a cancelled pick keeps the previous
        // image and bitmap.
        if (_requestCode == REQ_CD_IMAGE && _resultCode == Activity.RESULT_OK) {
            ArrayList<String> _filePath = new ArrayList<>();
            if (_data != null) {
                if (_data.getClipData() != null) {
                    int _index = 0;
                    while (_index < _data.getClipData().getItemCount()) {
                        // The collector returns the next index to read, and the loop ends only
                        // once that index reaches the item count.
                        _index = ClipDataCollector.collect(_data.getClipData().getItemAt(_index),
                                getApplicationContext(), _filePath, _index, 1);
                    }
                } else {
                    // Single-result replies carry no ClipData and are resolved from the intent
                    // itself.
                    UriCollector.collect(_data, getApplicationContext(), _filePath);
                }
                // If no path could be resolved, the current preview and imgPath stay as they were.
                if (_filePath.isEmpty()) return;

                TransitionManager.beginDelayedTransition(root);
                img.setVisibility(View.VISIBLE);
                // Only the first path is used, even when several items were returned.
                imgPath = new File(_filePath.get(0));

                // The preview is decoded with requested bounds of 1024 by 1024. ConvertThread
                // decodes the original file again at full size.
                bitmap = BitmapLoader.decodeSampled(_filePath.get(0), 1024, 1024);
                img.setImageBitmap(bitmap);
            }
        }
    }


    private void onBackClickInternal(View view) {
        onBackPressed();
    }

    /**
     * Checks in order: text first, then image. For example, empty text with an image loaded shows
     * the field error, not the dialog.
     */
    private void onConvertClick(View view) {
        if (TextUtils.isEmpty(textInputEditText.getText())) {
            textInputLayout.setError(getString(R.string.请输入文字内容));
            textInputLayout.setErrorEnabled(true);
        } else {
            if ((bitmap == null)) {
                TipDialogBuilder tipDialogHelper = TipDialogBuilder.create(this);
                tipDialogHelper.setTitle(R.string.温馨提示);
                tipDialogHelper.setMessage(R.string.请先选择图片);
                tipDialogHelper.setColor(getResources().getColor(R.color.error));
                tipDialogHelper.show();
            } else {
                // The progress dialog shown here is dismissed by handler on both the success and
                // the failure path.
                ImageSaver.showProgress(this);
                File out = getOutputFile();
                // Color, text and seekbar progress are copied on the main thread, so the worker
                // reads no views.
                convertThread = new ConvertThread(handler, imgPath, out, color, textInputEditText.getText().toString(), seekbar1.getProgress());
                convertThread.start();

            }
        }
    }


    private static void onColorChanged(int selectedColor) {

    }

    /**
     * Opens a color wheel seeded with the current color. Only the positive button, through
     * ColorConfirmListener, changes color.
     */
    private void onColorPickClick(View view) {
        Context ctx = view.getContext();

        // 创建构建器并设置默认颜色
        ColorDialogBuilder colorPicker = new ColorDialogBuilder(ctx);
        String title = this.getString(R.string.背景颜色);
        colorPicker.builder.setTitle(title);
        colorPicker.setColor(color);
        colorPicker.setWheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.pickerView.setDensity(12);
        colorPicker.pickerView.addOnColorChangedListener(ColorChangeListener.INSTANCE);
        colorPicker.setPositiveButton(getString(R.string.确定), new ColorConfirmListener(this));

        title = getString(R.string.取消);
        colorPicker.builder.setNegativeButton(title, CancelClickListener.INSTANCE);
        // With the alpha slider shown, the chosen color can carry transparency into the rendered
        // text.
        colorPicker.showAlphaSlider = true;
        colorPicker.showColorPreview = false;

        int editTextColor = getResources().getColor(R.color.editTextColor);
        colorPicker.pickerView.setColorEditTextColor(editTextColor);

        Dialog dialog = colorPicker.create();
        dialog.show();
    }

    /**
     * Stores the confirmed color and shows it on the ys1 card; the dialog and panel arguments are
     * not used.
     */
    private void onColorSelected(DialogInterface _dialog, int _selectedColor, Integer[] _panel) {
        color = _selectedColor;
        ys1.setCardBackgroundColor(color);
    }

    private static void onColorDialogCancel(DialogInterface _dialog, int _which) {

    }


    /**
     * Creates missing directories under SDCARD and returns null if mkdirs fails. The file takes
     * the source's name, so converting a file with the same name again writes over the earlier
     * output; imgPath must already be set.
     */
    private File getOutputFile() {
        String rootPath = SDCARD + File.separator + StringDecoder.decode("") + File.separator + StringDecoder.decode("");

        File outputDir = new File(rootPath);
        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                return null;
            }
        }

        String imagePath = imgPath.getName();

        return new File(outputDir, imagePath);
    }


    // 接收转换结果：显示提示并通知媒体库扫描输出文件
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message _message) {
            // Only what == 1 is handled, matching ConvertThread's message. A null payload means
            // writing the PNG failed inside the thread's try block.
            if (_message.what == 1) {
                byte[] data = (byte[]) _message.obj;
                if (data == null) {
                    TipDialogBuilder tipDialogHelper = TipDialogBuilder.create(PictureTextActivity.this);
                    tipDialogHelper.setTitle(R.string.温馨提示);
                    tipDialogHelper.setMessage(R.string.转换失败);
                    tipDialogHelper.setColor(getResources().getColor(R.color.error));
                    tipDialogHelper.show();
                    ImageSaver.progressDialog.dismiss();
                } else {
                    isFinish = true;
                    // The returned PNG bytes replace the preview, so the rendered result is shown
                    // without reading the file back.
                    img.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    TipDialogBuilder tipDialogHelper = TipDialogBuilder.create(PictureTextActivity.this);
                    StringBuilder builder = ResultTextBuilder.start(tipDialogHelper, R.string.转换成功);
                    builder.append(PictureTextActivity.this.getString(R.string.已保存到));
                    // The path is rebuilt from imgPath, so it names the written file only if no
                    // new image was picked while the thread ran.
                    builder.append(getOutputFile().getAbsolutePath());
                    tipDialogHelper.setMessage(builder.toString());
                    tipDialogHelper.setColor(getResources().getColor(R.color.success));
                    tipDialogHelper.show();
                    ImageSaver.progressDialog.dismiss();
                    if (mediaScanner == null) {
                        mediaScanner = new MediaScanner(PictureTextActivity.this);
                    }
                    mediaScanner.scanFile(getOutputFile().getAbsolutePath(), StringDecoder.decode(""));

                }
            }
        }
    };

    /**
     * Worker that renders the text onto the source image and writes the result as PNG. It carries
     * its own copies of all inputs. As an inner class, it also keeps a reference to the activity.
     */
    public class ConvertThread extends Thread {
        public Handler handler;
        public File sourceFile;
        public File outputFile;
        public String text;
        public int progress;
        public int color;

        public ConvertThread(Handler handler, File sourceFile, File outputFile, int _color, String text, int progress) {

            this.handler = handler;
            this.sourceFile = sourceFile;
            this.outputFile = outputFile;
            this.text = text;
            this.progress = progress;
            this.color = _color;
        }

        @Override
        public void run() {
            Bitmap bitmapFile = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
            Bitmap bitmap = TextRenderer.render(bitmapFile, color, text, progress);
            FileOutputStream fops = null;
            ByteArrayOutputStream stream = null;
            // Stays null if any step inside the try throws; the handler treats null as a failure.
            byte[] result = null;
            try {
                fops = new FileOutputStream(outputFile);
                stream = new ByteArrayOutputStream();
                // Quality 100 is passed, though PNG is lossless and ignores the quality value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // The same bytes are written to the file and then sent to the handler for display.
                byte[] data = stream.toByteArray();
                fops.write(data, 0, data.length);
                fops.flush();
                result = data;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failing close on one does not skip
                // the other.
                if (fops != null) {
                    try {
                        fops.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Delivers what 1 with the bytes, or null on a caught exception, to the main-thread
            // handler.
            handler.sendMessage(handler.obtainMessage(1, result));
        }
    }


}
