/*
 * Two null-safe emptiness tests for an edit field, differing only in whether whitespace counts.
 */
package app.mediascan;

import android.widget.EditText;

// Whether the user left a text field empty.
public final class InputChecks {
    private InputChecks() {
    }

    public static boolean isEmpty(EditText field) {
        return field.getText() == null || field.getText().toString().isEmpty();
    }

    /**
     * Trims first, so a field of only spaces counts as blank here but not as empty.
     */
    public static boolean isBlank(EditText field) {
        return field.getText() == null || field.getText().toString().trim().isEmpty();
    }
}
