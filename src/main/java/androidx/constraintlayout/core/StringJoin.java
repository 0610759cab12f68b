package androidx.constraintlayout.core;

// The app's own string helper (it only shares the library's package): appends both texts to the builder and returns the whole.
public final class StringJoin {
    private StringJoin() {
    }

    public static String appendBoth(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
