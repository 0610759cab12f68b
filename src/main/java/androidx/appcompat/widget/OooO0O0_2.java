package androidx.appcompat.widget;

// The app's string joining (it only shares the library's package): a builder that starts with the text.
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    public static StringBuilder OooO00o(String text) {
        return new StringBuilder().append(text);
    }
}
