/*
 * Starts the given activity class from a context with an explicit intent and no extras or flags.
 */
package app.mediascan;

import android.content.Context;
import android.content.Intent;

// Opens a tool's screen.
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void start(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
