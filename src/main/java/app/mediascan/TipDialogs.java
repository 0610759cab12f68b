/*
 * Builds a tip dialog for an activity and sets its title and message from resource ids; both
 * methods give the same result.
 */
package app.mediascan;

import android.app.Activity;

import dialog.TipDialogBuilder;

// The tip dialog with its title and message already set.
public final class TipDialogs {
    private TipDialogs() {
    }

    public static TipDialogBuilder create(Activity activity, int titleRes, int messageRes) {
        return TipDialogBuilder.create(activity).setTitle(titleRes).setMessage(messageRes);
    }

    public static TipDialogBuilder build(Activity activity, int titleRes, int messageRes) {
        return create(activity, titleRes, messageRes);
    }
}
