/*
 * Holds the car pickup form as a plain bean and turns it to and from JSON with fastjson, which
 * reads and writes it through its getters and setters; from and toJsonString are the two ends of
 * that round trip.
 */
package cn.callalin.android.saturn.core.db.entity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The form of a car pickup report (the draft's extra data): the car, where and when it was bought,
 * its price, and why.
 */
public class ReportTopicExtraEntity implements Serializable {
    private long carId;
    private String carName;
    private String cityCode;
    private String cityName;
    private long buyCarTime;
    private float buyCarPrice;
    /**
     * Starts as an empty list, so a newly made form never has a null reason list, though
     * setBuyCarReason can still replace it with null.
     */
    private List<String> buyCarReason = new ArrayList<>();

    /**
     * null for empty or unreadable data.
     */
    public static ReportTopicExtraEntity from(String json) {
        try {
            // Null or empty input returns null without parsing, and any exception fastjson throws,
            // such as for malformed JSON, also becomes null, so callers must check the result.
            return json == null || json.isEmpty() ? null : JSON.parseObject(json, ReportTopicExtraEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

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

    public long getBuyCarTime() {
        return buyCarTime;
    }

    public void setBuyCarTime(long buyCarTime) {
        this.buyCarTime = buyCarTime;
    }

    public float getBuyCarPrice() {
        return buyCarPrice;
    }

    public void setBuyCarPrice(float buyCarPrice) {
        this.buyCarPrice = buyCarPrice;
    }

    public List<String> getBuyCarReason() {
        return buyCarReason;
    }

    public void setBuyCarReason(List<String> buyCarReason) {
        this.buyCarReason = buyCarReason;
    }
}
