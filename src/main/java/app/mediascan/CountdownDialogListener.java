package app.mediascan;

import androidx.appcompat.app.AlertDialog;

// A dialog's cancel button under the name its callers use.
public final class CountdownDialogListener extends DialogCancelListener {
    public CountdownDialogListener(AlertDialog dialog, int mode) {
        super(dialog, mode);
    }
}
