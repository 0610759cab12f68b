/*
 * Typed view lookups: every method here calls findViewAsType, so each finds the view by id under
 * the source and casts it with Class.cast to the requested type.
 */
package binding;

import android.view.View;

// Looks up a bound view by id and casts it to the field's type; the description names the field.
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * A view of another type throws ClassCastException. An id with no view gives null, because
     * Class.cast passes null through, and this holds for the "required" variants as well.
     */
    public static <T> T findViewAsType(View source, int id, String description, Class<T> type) {
        return type.cast(source.findViewById(id));
    }

    public static <T> T find(View source, int id, String description, Class<T> type) {
        return findViewAsType(source, id, description, type);
    }

    public static <T> T findRequiredView(View source, int id, String description, Class<T> type) {
        return findViewAsType(source, id, description, type);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String description, Class<T> type) {
        return findViewAsType(source, id, description, type);
    }

    public static <T> T findView(View source, int id, String description, Class<T> type) {
        return findViewAsType(source, id, description, type);
    }

    public static <T> T findViewAs(View source, int id, String description, Class<T> type) {
        return findViewAsType(source, id, description, type);
    }

    public static <T> T findViewById(View source, int id, String description, Class<T> type) {
        return findViewAsType(source, id, description, type);
    }
}
