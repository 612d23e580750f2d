package model;

import cn.callalin.android.selectcity.Area;

/**
 * A row of the city lists: the area and its kind (TYPE_LOCATION, TYPE_RECENT, or -1 for a plain row).
 */
public class CityModel {
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_RECENT = 2;
    private final Area area;
    private final int type;

    public CityModel(Area area, int type) {
        this.area = area;
        this.type = type;
    }

    public Area getArea() {
        return area;
    }

    public int getType() {
        return type;
    }
}
