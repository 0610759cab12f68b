package androidx.appcompat.widget;

// The app's own string helper (it only shares the library's package): appends the text to the builder and returns the whole.
public final class StringAppend {
    private StringAppend() {
    }

    public static String appendTo(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
