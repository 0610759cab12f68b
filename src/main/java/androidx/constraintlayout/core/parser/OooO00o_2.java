package androidx.constraintlayout.core.parser;

// The app's string joining (it only shares the library's package).
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    public static String OooO00o(String first, StringBuilder builder, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
