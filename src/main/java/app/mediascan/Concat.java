package app.mediascan;

// Joins the pieces of a request's header or field name; the request itself adds nothing to it.
public final class Concat {
    private Concat() {
    }

    public static String of(String prefix, Object request, String text, String suffix) {
        return prefix + text + suffix;
    }
}
