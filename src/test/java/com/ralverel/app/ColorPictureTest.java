/*
 * Exercises the solid-colour picture screen through Robolectric, reading the generated bitmap back
 * from its image view after changing the size bars or confirming the colour dialog.
 */
package com.ralverel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The solid-colour picture: its size follows the two bars, its colour the colour dialog.
@RunWith(RobolectricTestRunner.class)
public class ColorPictureTest {

    /**
     * Depth-first, pre-order search returning the first view of the given type, the root included;
     * null when none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Assumes the image view holds a BitmapDrawable; any other drawable fails the cast.
     */
    private static Bitmap shown(ColorPictureActivity activity) {
        return ((BitmapDrawable) activity.img.getDrawable()).getBitmap();
    }

    @Test
    public void barsSetThePictureSize() {
        ColorPictureActivity activity = Robolectric.buildActivity(ColorPictureActivity.class).setup().get();
        // The bar values become pixel sizes directly: progress 30 gives a width of 30.
        activity.seekbar1.setProgress(30);
        activity.seekbar2.setProgress(20);
        assertEquals(30, shown(activity).getWidth());
        assertEquals(20, shown(activity).getHeight());
    }

    @Test
    public void pickedColourFillsThePicture() {
        ColorPictureActivity activity = Robolectric.buildActivity(ColorPictureActivity.class).setup().get();
        activity.ys.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Six hex digits are typed with no alpha, and the card and the pixel are expected to come
        // out fully opaque (alpha 0xFF).
        find(dialog.getWindow().getDecorView(), EditText.class).setText("ff0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work posted to the main looper so that the picture is redrawn before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, activity.ys1.getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFF0000, shown(activity).getPixel(3, 3));
    }
}
