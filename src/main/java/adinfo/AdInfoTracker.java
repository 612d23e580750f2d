package adinfo;

/**
 * The label of the ad position now being shown, for reports.
 */
public class AdInfoTracker {
    private static volatile String label = "";

    public static String currentLabel() {
        return label;
    }

    public static void setCurrentLabel(String current) {
        label = current == null ? "" : current;
    }
}
