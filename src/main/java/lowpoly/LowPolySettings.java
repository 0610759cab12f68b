package lowpoly;

// How many points the low-poly picture is triangulated over.
public final class LowPolySettings {
    public static int pointCount;

    private LowPolySettings() {
    }
}
