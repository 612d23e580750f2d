/*
 * Parcelable area record whose code, name and parent code are fixed at construction, while the
 * city and province names are filled in later through setNames; instances travel in Intent extras.
 */
package cn.callalin.android.selectcity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One area of the area table: a province, city or district, with the names of the city and
 * province it lies in.
 */
public class Area implements Parcelable {
    private final String areaCode;
    private final String areaName;
    private final String parentCode;
    /**
     * The constructor does not set this; it stays null until setNames runs.
     */
    private String cityName;
    private String provinceName;

    public Area(String areaCode, String areaName, String parentCode) {
        this.areaCode = areaCode;
        this.areaName = areaName;
        this.parentCode = parentCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setNames(String cityName, String provinceName) {
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel: area code, name and parent
        // code first, then cityName and provinceName.
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(parentCode);
        dest.writeString(cityName);
        dest.writeString(provinceName);
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads return areaCode, areaName
            // and parentCode in the order they were written.
            Area area = new Area(in.readString(), in.readString(), in.readString());
            // The last two strings restore the names, which are null if setNames was never called
            // before writing.
            area.setNames(in.readString(), in.readString());
            return area;
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
