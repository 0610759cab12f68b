package androidx.appcompat.widget;

// The app's own string helper under this name: a builder that starts with the given text.
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    public static StringBuilder OooO00o(String text) {
        return new StringBuilder(text);
    }
}
