/*
 * Closes the dialog it was built with when its view is clicked; the amount and countdown dialog
 * listeners reuse this unchanged.
 */
package app.mediascan;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// A dialog's cancel button: closes the dialog.
public class DialogCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public DialogCancelListener(AlertDialog dialog, int mode) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
