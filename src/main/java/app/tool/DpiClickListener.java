package app.tool;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

// The settings dialogs' confirm buttons run through the root shell: mode 0 sets the screen density
// to the one the chosen item names, mode 1 hides or restores the status and navigation bars.
public final class DpiClickListener implements DialogInterface.OnClickListener {
    // In the order of the bars list: hide the status bar, the navigation bar, both; restore both.
    private static final String[] BARS = {"immersive.status=*", "immersive.navigation=*", "immersive.full=*", "null"};
    private final Context context;
    private final int mode;

    public DpiClickListener(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alert = (AlertDialog) dialog;
        int checked = alert.getListView().getCheckedItemPosition();
        if (mode == 0) {
            RebootClickListener.su(context, "wm density " + alert.getListView().getItemAtPosition(checked));
        } else {
            RebootClickListener.su(context, "settings put global policy_control " + BARS[checked]);
        }
    }
}
