/*
 * Serializable pair of a city code and a city name, both strings stored as given; nothing checks
 * that the two belong together.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
