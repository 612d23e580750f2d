package cn.callalin.android.core.location;

/**
 * A device location fix. The platform's location service gives no area code, so cityCode is empty
 * unless a source sets one.
 */
public class LocationInfo {
    private final double latitude;
    private final double longitude;
    private final String cityCode;

    public LocationInfo(double latitude, double longitude, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String cityCode() {
        return cityCode;
    }
}
