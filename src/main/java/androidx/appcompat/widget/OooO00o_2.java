package androidx.appcompat.widget;

// The app's own string helper under this name: appends the text to the builder and returns the whole.
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    public static String OooO00o(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
