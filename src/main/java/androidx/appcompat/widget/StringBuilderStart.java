package androidx.appcompat.widget;

// The app's own string helper (it only shares the library's package): a builder that starts with the given text.
public final class StringBuilderStart {
    private StringBuilderStart() {
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
