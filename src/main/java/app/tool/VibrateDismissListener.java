/*
 * Once set as a dialog's dismiss listener, it stops the vibrator's current pattern however the
 * dialog closes, by button, back or touching outside.
 */
package app.tool;

import android.content.DialogInterface;
import android.os.Vibrator;

// The vibrator dialog closed: the vibration stops.
public final class VibrateDismissListener implements DialogInterface.OnDismissListener {
    private final Vibrator vibrator;

    public VibrateDismissListener(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        vibrator.cancel();
    }
}
