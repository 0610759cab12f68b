package app.mediascan;

import android.content.Context;

import dialog.TipDialogBuilder;

// Shows a prepared tip with its title in the given colour.
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(Context context, int colorRes, TipDialogBuilder tip) {
        tip.setColor(context.getResources().getColor(colorRes)).show();
    }
}
