package cn.callalin.android.core.location;

/**
 * The location calls under the names the app's own screens use.
 */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static LocationInfo requestLocation(long timeoutMs) {
        return LocationHelper.requestLocationSync(timeoutMs);
    }

    public static LocationInfo getCurrentLocation() {
        return LocationHelper.getLastLocation();
    }
}
