/*
 * Setters store the title, message and colour and return the builder for chaining. The create,
 * with, from and of factories and the alias setters all lead to the same constructor and fields.
 * show() posts the dialog build to the main thread and reads the fields only when that runs.
 */
package dialog;

import android.app.Activity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import yh.wl.R;

// A short tip: a title in the given colour, a message and an OK button. Callers on other threads
// (save and scan callbacks) are served: show() runs on the activity's main thread.
public class TipDialogBuilder {
    private final Activity activity;
    private CharSequence title;
    private CharSequence message;
    /**
     * Null means the title keeps the theme's colour.
     */
    private Integer color;

    public TipDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static TipDialogBuilder create(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public static TipDialogBuilder with(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public static TipDialogBuilder from(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public static TipDialogBuilder of(Activity activity) {
        return new TipDialogBuilder(activity);
    }

    public TipDialogBuilder setTitle(int titleRes) {
        // Strings are looked up at once, through the activity, not when show() runs.
        title = activity.getString(titleRes);
        return this;
    }

    public TipDialogBuilder setTitleRes(int titleRes) {
        return setTitle(titleRes);
    }

    public TipDialogBuilder setMessage(CharSequence text) {
        message = text;
        return this;
    }

    public TipDialogBuilder setMessage(int messageRes) {
        return setMessage(activity.getString(messageRes));
    }

    public TipDialogBuilder setMessageRes(int messageRes) {
        return setMessage(messageRes);
    }

    public TipDialogBuilder setText(int messageRes) {
        return setMessage(messageRes);
    }

    public TipDialogBuilder setText(CharSequence text) {
        return setMessage(text);
    }

    public TipDialogBuilder setMessageText(CharSequence text) {
        return setMessage(text);
    }

    public TipDialogBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public void show() {
        // From the main thread this runs at once; from another thread it is queued, so setter
        // calls made after show() but before it runs still take effect.
        activity.runOnUiThread(() -> {
            // A null title becomes an empty heading, and the colour span covers its whole length.
            SpannableString heading = new SpannableString(title == null ? "" : title);
            if (color != null) {
                heading.setSpan(new ForegroundColorSpan(color), 0, heading.length(), 0);
            }
            // A null click listener leaves the OK button to just dismiss the dialog.
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(heading)
                    .setMessage(message)
                    .setPositiveButton(R.string.确定, null)
                    .show();
        });
    }
}
