// Stand-in for the select-city module's Area (not in the tree): one place of the area picker.
package cn.callalin.android.selectcity;

import android.os.Parcel;
import android.os.Parcelable;

public class Area implements Parcelable {
    public String areaCode;
    public String areaName;
    public String parentCode;
    public String cityName;
    public String provinceName;

    public Area() {
    }

    protected Area(Parcel in) {
        areaCode = in.readString();
        areaName = in.readString();
        parentCode = in.readString();
        cityName = in.readString();
        provinceName = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(parentCode);
        dest.writeString(cityName);
        dest.writeString(provinceName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
