/*
 * Answers a click in a parent dialog by building a second dialog from the shared edit layout, with
 * a numeric field and two buttons. The left button only closes this new dialog; the right one
 * hands the field to InputConfirmListener in mode 4, which refuses an empty field and otherwise
 * closes the dialog and sets the density through the root shell.
 */
package app.tool;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.mediascan.DialogCancelListener;

import yh.wl.R;

// The density dialog's custom button: a dialog that asks for a density and sets it.
public final class CustomDpiListener implements DialogInterface.OnClickListener {
    private final Context context;

    public CustomDpiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface parent, int which) {
        AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
        dialog.setTitle(R.string.DPI修改);
        View view = View.inflate(context, R.layout.dialog_edit, null);
        dialog.setView(view);
        MaterialButton button1 = view.findViewById(R.id.button1);
        MaterialButton button2 = view.findViewById(R.id.button2);
        TextInputLayout inputLayout = view.findViewById(R.id.textInputLayout);
        TextInputEditText input = view.findViewById(R.id.textInputEditText);
        inputLayout.setHint(context.getString(R.string.请输入DPI值));
        // Number input type brings up a digit keyboard for the density value.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        button1.setText(R.string.取消);
        button1.setBackgroundColor(context.getResources().getColor(R.color.itemBackColor));
        button2.setText(R.string.确定);
        button2.setBackgroundColor(context.getResources().getColor(R.color.zts));
        button1.setOnClickListener(new DialogCancelListener(dialog, 0));
        // Mode 4 selects the density command; the listener also gets the layout so an empty field
        // shows the hint as its error.
        button2.setOnClickListener(new InputConfirmListener(input, inputLayout, context, dialog, 4));
        dialog.show();
    }
}
