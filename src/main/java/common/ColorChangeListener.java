/*
 * A shared instance passes each colour the picker reports straight to PictureTextActivity's static
 * handler and keeps no state of its own.
 */
package common;

import com.flask.colorpicker.ColorPickerView;
import com.ralverel.app.PictureTextActivity;

// Colour changes on the picture-text screen's colour wheel.
public final class ColorChangeListener implements ColorPickerView.OnColorChangedListener {
    public static final ColorChangeListener INSTANCE = new ColorChangeListener();

    @Override
    public void onColorChanged(int color) {
        PictureTextActivity.callColorChanged(color);
    }
}
