package app.mediascan;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

// The permission prompt shown: its request button asks for the permission that the tool checked
// (its name is hidden, as in the check) and closes the prompt.
public final class PermissionDialogListener implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    private final Context context;

    public PermissionDialogListener(AlertDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onShow(DialogInterface shown) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 0);
            dialog.dismiss();
        });
    }
}
