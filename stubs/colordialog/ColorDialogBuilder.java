/*
 * Builds an AlertDialog whose view stacks the picker wheel with an optional hex field and alpha
 * slider, each kept in step with the wheel through listeners; the positive button reports the
 * wheel's colour.
 */
package colordialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

// Stand-in for the colour-picker library's dialog builder, which no registry serves, under the names
// the screens use: the alert builder and the wheel are public fields (each under every name its
// callers use), the settings are public fields read when the dialog is built.
public class ColorDialogBuilder {

    public interface ColorPickerClickListener {
        void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
    }

    public final AlertDialog.Builder builder;
    public final AlertDialog.Builder alertBuilder;
    public final AlertDialog.Builder alertDialog;
    public final ColorPickerView colorPickerView;
    public final ColorPickerView pickerView;
    public boolean colorEditEnabled;
    public boolean showColorEdit;
    public boolean alphaSliderEnabled;
    public boolean showAlphaSlider;
    // Set to false by every caller; the wheel has no lightness slider or preview.
    public boolean lightnessSliderEnabled;
    public boolean showColorPreview;
    private final Context context;

    public ColorDialogBuilder(Context context) {
        this.context = context;
        builder = alertBuilder = alertDialog = new AlertDialog.Builder(context);
        colorPickerView = pickerView = new ColorPickerView(context);
    }

    public ColorDialogBuilder initialColor(int color) {
        colorPickerView.setColor(color);
        return this;
    }

    public ColorDialogBuilder setInitialColor(int color) {
        return initialColor(color);
    }

    public ColorDialogBuilder setColor(int color) {
        return initialColor(color);
    }

    public ColorDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorDialogBuilder setWheelType(ColorPickerView.WHEEL_TYPE type) {
        return wheelType(type);
    }

    public ColorDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = colorPickerView.getSelectedColor();
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(colorPickerView);
        if (colorEditEnabled || showColorEdit) {
            EditText edit = new EditText(context);
            edit.setTextColor(colorPickerView.getColorEditTextColor());
            edit.setText(Integer.toHexString(colorPickerView.getSelectedColor()));
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // six hex digits are an opaque colour, eight carry the alpha first
                    if (s.length() == 6 || s.length() == 8) {
                        try {
                            long value = Long.parseLong(s.toString(), 16);
                            colorPickerView.setColor((int) (s.length() == 6 ? value | 0xFF000000L : value));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            });
            colorPickerView.addOnColorChangedListener(color -> {
                if (!edit.hasFocus() && !Integer.toHexString(color).equals(edit.getText().toString())) {
                    edit.setText(Integer.toHexString(color));
                }
            });
            layout.addView(edit);
        }
        if (alphaSliderEnabled || showAlphaSlider) {
            SeekBar alpha = new SeekBar(context);
            alpha.setMax(255);
            alpha.setProgress(colorPickerView.getSelectedColor() >>> 24);
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        colorPickerView.setColor((progress << 24) | (colorPickerView.getSelectedColor() & 0xFFFFFF));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(alpha);
        }
        builder.setView(layout);
        return builder.create();
    }

    public AlertDialog create() {
        return build();
    }
}
