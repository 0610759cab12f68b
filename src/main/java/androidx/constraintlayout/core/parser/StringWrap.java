package androidx.constraintlayout.core.parser;

// The app's string joining (it only shares the library's package).
public final class StringWrap {
    private StringWrap() {
    }

    public static String wrap(String prefix, StringBuilder builder, String text, String suffix) {
        return builder.append(prefix).append(text).append(suffix).toString();
    }
}
