package cn.callalin.android.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Stands in for the maker's location SDK: answers with the newest fix the platform's location
 * service already holds, or null ("no location") when it has none or permission is missing.
 */
public final class LocationHelper {
    private LocationHelper() {
    }

    public static LocationInfo getLastLocation() {
        LocationManager manager = (LocationManager) CallalinConfig.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : new LocationInfo(best.getLatitude(), best.getLongitude(), "");
    }

    /**
     * timeoutMs is the longest the caller will wait; only a fix already held is read, so this
     * returns at once.
     */
    public static LocationInfo requestLocationSync(long timeoutMs) {
        return getLastLocation();
    }
}
