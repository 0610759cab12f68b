package app.tool;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.InputChecks;

// The number dialogs' confirm button. An empty field is refused with the field's hint as its error;
// a number closes the dialog and is used: mode 0 the battery level reported, mode 4 the screen
// density, both through the root shell. Modes 1 and 2 (a chat or a profile in another app) and 3
// (the payment sound) need an address or a sound that no file of the project names.
public final class InputConfirmListener implements View.OnClickListener {
    private final TextInputEditText field;
    private final TextInputLayout layout;
    private final Context context;
    private final AlertDialog dialog;
    private final int mode;

    public InputConfirmListener(TextInputEditText field, TextInputLayout layout, Context context, AlertDialog dialog, int mode) {
        this.field = field;
        this.layout = layout;
        this.context = context;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (InputChecks.isEmpty(field)) {
            layout.setError(layout.getHint());
            layout.setErrorEnabled(true);
            return;
        }
        dialog.dismiss();
        if (mode == 0) {
            RebootClickListener.su(context, "dumpsys battery set level " + field.getText());
        } else if (mode == 4) {
            RebootClickListener.su(context, "wm density " + field.getText());
        }
    }
}
