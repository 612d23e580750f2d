/*
 * Serializable bean holding car purchase details: car and series names, purchase city code and
 * name, purchase time, bare price, advantage and shortcoming text, year and images. Every field is
 * a private value with a matching getter and setter, and no setter checks or converts its input.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.sdk.model.ImageData;

import java.io.Serializable;
import java.util.List;

public class WOMExtraData implements Serializable {
    private String advantage;
    /**
     * A primitive double with no rounding or unit applied in this class, so it reads 0.0 when
     * never set.
     */
    private double bareVehiclePrice;
    /**
     * Code and name are separate fields, and neither setter keeps the two consistent.
     */
    private String buyCityCode;
    private String buyCityName;
    /**
     * A primitive long that reads 0 when never set. No unit is fixed in this class.
     */
    private long buyTime;
    /**
     * Being primitive, an absent id reads as 0 rather than null.
     */
    private long carId;
    private String carName;
    /**
     * The getter and setter pass the list reference through unchanged, so the bean and its caller
     * share one list, which may be null.
     */
    private List<ImageData> imageList;
    private String seriesName;
    private String shortcomings;
    /**
     * Kept as a String rather than a number, so any text is held exactly as given.
     */
    private String year;

    public String getAdvantage() {
        return this.advantage;
    }

    public double getBareVehiclePrice() {
        return this.bareVehiclePrice;
    }

    public String getBuyCityCode() {
        return this.buyCityCode;
    }

    public String getBuyCityName() {
        return this.buyCityName;
    }

    public long getBuyTime() {
        return this.buyTime;
    }

    public long getCarId() {
        return this.carId;
    }

    public String getCarName() {
        return this.carName;
    }

    public List<ImageData> getImageList() {
        return this.imageList;
    }

    public String getSeriesName() {
        return this.seriesName;
    }

    public String getShortcomings() {
        return this.shortcomings;
    }

    public String getYear() {
        return this.year;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public void setBareVehiclePrice(double bareVehiclePrice) {
        this.bareVehiclePrice = bareVehiclePrice;
    }

    public void setBuyCityCode(String buyCityCode) {
        this.buyCityCode = buyCityCode;
    }

    public void setBuyCityName(String buyCityName) {
        this.buyCityName = buyCityName;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setImageList(List<ImageData> imageList) {
        this.imageList = imageList;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setShortcomings(String shortcomings) {
        this.shortcomings = shortcomings;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
