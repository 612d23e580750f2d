package cn.callalin.android.saturn.core.model;

import java.io.Serializable;

/**
 * An area the user picked: its city code (what the area's tag is found by) and name.
 */
public class AreaTagInfo implements Serializable {
    private final String tagId;
    private final String cityName;

    public AreaTagInfo(String tagId, String cityName) {
        this.tagId = tagId;
        this.cityName = cityName;
    }

    public String getTagId() {
        return tagId;
    }

    public String getCityName() {
        return cityName;
    }
}
