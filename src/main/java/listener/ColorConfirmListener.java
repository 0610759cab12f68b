/*
 * Forwards the colour dialog's OK click to PictureTextActivity.callColorSelected, with the
 * activity given at construction, the dialog, the chosen colour and all the colours offered.
 */
package listener;

import android.content.DialogInterface;

import com.ralverel.app.PictureTextActivity;

import colordialog.ColorDialogBuilder;

// OK of the picture-text screen's colour dialog.
public class ColorConfirmListener implements ColorDialogBuilder.ColorPickerClickListener {
    private final PictureTextActivity activity;

    public ColorConfirmListener(PictureTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        PictureTextActivity.callColorSelected(activity, dialog, selectedColor, allColors);
    }
}
