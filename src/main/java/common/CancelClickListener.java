/*
 * A shared stateless instance forwards the colour dialog's cancel click, with its dialog and
 * button, to PictureTextActivity's static handler.
 */
package common;

import android.content.DialogInterface;

import com.ralverel.app.PictureTextActivity;

// Cancel of the picture-text screen's colour dialog.
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PictureTextActivity.callColorDialogCancel(dialog, which);
    }
}
