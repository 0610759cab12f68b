package app.mediascan;

// Stands where the app's hidden strings are read: every call hands its argument back unchanged.
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
