package app.tool;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

// The battery dialog's restore button: closes the dialog and has the root shell report the real level again.
public final class DialogButtonListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final Context context;

    public DialogButtonListener(AlertDialog dialog, Context context, int mode) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        RebootClickListener.su(context, "dumpsys battery reset");
    }
}
