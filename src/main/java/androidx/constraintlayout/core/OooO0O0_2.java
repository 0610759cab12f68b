package androidx.constraintlayout.core;

// The app's own string helper under this name: appends both texts to the builder and returns the whole.
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    public static String OooO00o(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
