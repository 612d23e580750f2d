/*
 * A used-car record whose public fields map to JSON. The display helpers format its board time,
 * mileage and price for the UI. As a Parcelable it writes itself out as one fastjson string and
 * reads itself back by parsing that string, so whatever fastjson serialises is what crosses an
 * intent.
 */
package cn.callalin.drunkremind.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import cn.callalin.drunkremind.android.utils.DateFormatter;
import cn.callalin.drunkremind.android.utils.NumberFormatter;

/**
 * One used car on sale. Prices are in yuan, mileage in km, boardTime "yyyy-MM".
 */
public class CarInfo implements Parcelable {
    public String id;
    public String carNo;
    public Integer brand;
    public String brandName;
    public Long series;
    public String seriesName;
    public Long model;
    public String modelName;
    public String year;
    /**
     * Null when the car has no price, which getOnSalePrice shows as "面议".
     */
    public Double price;
    public Integer decline;
    public int mileage;
    public String boardTime;
    public Integer city;
    public String cityName;
    public Integer dataSource;
    public Integer status2;
    public long merchantId;
    public String phone;
    public CarImage image;

    public static class CarImage {
        public String small;
        public String big;
    }

    public String getId() {
        return id;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public String getDisplayShortName() {
        // Falls back from series name to brand name, then to an empty string.
        return seriesName != null ? seriesName : brandName != null ? brandName : "";
    }

    public String getDisplayedBoardTime() {
        return DateFormatter.format(boardTime);
    }

    public String getDisplayedMileage() {
        // Mileage 125000 km becomes 12.5, shown as "12.5万公里".
        return NumberFormatter.format(mileage / 10000f, 2) + "万公里";
    }

    /**
     * The price in 万 with up to the given decimals, e.g. "12.5万"; "面议" without a price.
     */
    public String getOnSalePrice(int decimals) {
        // A price of 125000.0 becomes 12.5: "12.5万" with one or more decimals, "13万" with none,
        // because NumberFormatter rounds half up.
        return price == null ? "面议" : NumberFormatter.format((float) (price / 10000), decimals) + "万";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes out as a single JSON string, which createFromParcel reads back.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), CarInfo.class);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }
    };
}
