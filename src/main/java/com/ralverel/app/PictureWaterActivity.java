/*
 * Every change calls draw: a new pick, the text, the toggle, any bar or a new colour. draw
 * rebuilds marked from the untouched picked bitmap, so marks never pile up. The save item writes
 * the latest marked picture as a PNG on a worker thread, has it scanned, and reports its path once
 * the scan completes.
 */
package com.ralverel.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.DatedPictureSaver;

import butterknife.BindView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;


import colordialog.ColorDialogBuilder;

import dialog.TipDialogBuilder;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import util.ImageSaver;

import yh.wl.R;

// Picture watermark: the text is drawn onto the picked picture in the chosen colour, at the corner or
// centre the toggle names, its size, opacity and angle set by the three bars; the menu saves it.
public class PictureWaterActivity extends ToolActivity implements DiscreteSeekBar.OnProgressChangeListener {

    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.xztp)
    public MaterialButton xztp;
    @BindView(R.id.ys)
    public MaterialCardView ys;
    @BindView(R.id.ys1)
    public MaterialCardView ys1;
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.toggle)
    public MaterialButtonToggleGroup toggle;
    @BindView(R.id.textInputLayout)
    public TextInputLayout textInputLayout;
    @BindView(R.id.textInputEditText)
    public TextInputEditText textInputEditText;
    @BindView(R.id.seekbar1)
    public DiscreteSeekBar seekbar1;
    @BindView(R.id.seekbar2)
    public DiscreteSeekBar seekbar2;
    @BindView(R.id.seekbar3)
    public DiscreteSeekBar seekbar3;
    private final Intent image = new Intent(Intent.ACTION_GET_CONTENT);
    private Bitmap bitmap;
    private Bitmap marked;
    /**
     * The text colour, white until one is picked; kept so every redraw uses it.
     */
    private int color = Color.WHITE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_picture_water, R.string.图片水印);
        image.setType("image/*");
        xztp.setOnClickListener(v -> startActivityForResult(image, 101));
        ys.setOnClickListener(this::pickColor);
        // Fires on both check and uncheck, so the preview follows every change.
        toggle.addOnButtonCheckedListener((group, id, checked) -> draw());
        seekbar1.setOnProgressChangeListener(this);
        seekbar2.setOnProgressChangeListener(this);
        seekbar3.setOnProgressChangeListener(this);
        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                draw();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            bitmap = pickedPicture(data);
            draw();
        }
    }

    private void draw() {
        // Until a picture is picked, changes to the controls draw nothing.
        if (bitmap == null) {
            return;
        }
        // The place is the checked button's index among the toggle's children, so their order must
        // be top left, centre, bottom right to match mark.
        marked = mark(bitmap, String.valueOf(textInputEditText.getText()), color, seekbar1.getProgress(), seekbar2.getProgress(),
                seekbar3.getProgress(), toggle.indexOfChild(toggle.findViewById(toggle.getCheckedButtonId())));
        img.setImageBitmap(marked);
    }

    // A copy of the picture with the text: size in hundredths of the picture's width, opacity in percent,
    // angle in degrees round the text's centre, place 0 top left, 1 centre, 2 bottom right.
    static Bitmap mark(Bitmap picture, String text, int color, int size, int opacity, int angle, int place) {
        // A mutable ARGB_8888 copy, so the canvas can draw on it and the picked bitmap stays clean
        // for the next redraw.
        Bitmap marked = picture.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Set after setColor, so it replaces the picked colour's own alpha; 50 percent gives 50 *
        // 255 / 100 = 127.
        paint.setAlpha(opacity * 255 / 100);
        // On a 1000 px wide picture, size 5 gives 50 px text.
        paint.setTextSize(marked.getWidth() * size / 100f);
        float width = paint.measureText(text);
        float height = paint.descent() - paint.ascent();
        // Place scales the free space. With a 1000 px width and 200 px text, place 0 gives x 0,
        // place 1 gives 400 (centred) and place 2 gives 800 (flush right).
        float x = place * (marked.getWidth() - width) / 2;
        float y = place * (marked.getHeight() - height) / 2;
        Canvas canvas = new Canvas(marked);
        // Rotation is set before drawing and turns about the centre of the text box, so the text
        // spins in place.
        canvas.rotate(angle, x + width / 2, y + height / 2);
        // drawText takes the baseline. Ascent is negative, so subtracting it puts the top of the
        // text at y.
        canvas.drawText(text, x, y - paint.ascent(), paint);
        return marked;
    }

    private void pickColor(View view) {
        ColorDialogBuilder builder = new ColorDialogBuilder(this);
        builder.alertBuilder.setTitle(getString(R.string.文字颜色));
        builder.setInitialColor(color);
        builder.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.setPositiveButton(getString(R.string.确定), (dialog, picked, all) -> {
            // Kept in the field so later redraws use the picked colour.
            color = picked;
            ys1.setCardBackgroundColor(picked);
            draw();
        });
        builder.alertBuilder.setNegativeButton(getString(R.string.取消), null);
        builder.colorEditEnabled = true;
        builder.build().show();
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Any change, by the user or not, redraws.
        draw();
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_picture_water, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // marked stays null until a picture is drawn, so saving first asks for a picture.
            if (marked == null) {
                TipDialogBuilder.create(this).setTitle(R.string.温馨提示).setMessage(R.string.请先选择图片)
                        .setColor(getResources().getColor(R.color.error)).show();
            } else {
                ImageSaver.showLoading(this);
                // Taken into a local so the thread saves the picture shown at the tap, even if a
                // redraw replaces marked in the meantime.
                Bitmap picture = marked;
                new Thread(() -> save(picture)).start();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void save(Bitmap picture) {
        String path = DatedPictureSaver.save(new SimpleDateFormat("yyyyMMddHHmmss"),
                new StringBuilder(), ".png", picture, Environment.DIRECTORY_PICTURES);
        // A null path closes the loading dialog and reports nothing.
        if (path == null) {
            ImageSaver.loadingDialog.dismiss();
            return;
        }
        // The loading dialog closes and success is shown only once the scan of the new file has
        // finished.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, (scanned, uri) -> {
            ImageSaver.loadingDialog.dismiss();
            TipDialogBuilder.create(this).setTitle(R.string.保存成功).setMessage(getString(R.string.已保存到) + path)
                    .setColor(getResources().getColor(R.color.success)).show();
        });
    }
}
