package androidx.constraintlayout.core;

// The app's string joining (it only shares the library's package).
public final class OooO0O0_2 {
    private OooO0O0_2() {
    }

    public static String OooO00o(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
