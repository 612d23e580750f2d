/*
 * Adds two strings to UserSimpleJsonData, a city code and a location text, each with a plain
 * getter and setter that neither checks nor converts them.
 */
package cn.callalin.android.saturn.core.api.data;

import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

/**
 * A user with the place they are from.
 */
public class UserLocationJsonData extends UserSimpleJsonData {
    private String cityCode;
    private String location;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
