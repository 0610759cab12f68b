package app.mediascan;

import androidx.appcompat.app.AlertDialog;

// A dialog's cancel button under the name its callers use.
public final class AmountDialogListener extends DialogCancelListener {
    public AmountDialogListener(AlertDialog dialog, int mode) {
        super(dialog, mode);
    }
}
