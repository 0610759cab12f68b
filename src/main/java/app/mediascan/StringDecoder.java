package app.mediascan;

// Stands where the app's hidden strings are read: hands its argument back unchanged.
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
