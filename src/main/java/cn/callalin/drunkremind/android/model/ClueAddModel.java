/*
 * A plain holder for one lead; ClueRetryManager stores it as JSON when sending fails. The boxed
 * fields can be null, while the primitive ones default to zero.
 */
package cn.callalin.drunkremind.android.model;

/**
 * A lead: who asks about which car.
 */
public class ClueAddModel {
    public String userName;
    public String userPhone;
    public String orderId;
    public long seriesId;
    public long modelId;
    public String productId;
    public String productNumber;
    public Integer productSource;
    public Integer productPrice;
    public String userSelectedCity;
    public String carCityCode;
    public int clueType;
    public int submitPoint;
    public String entrancePageId;
    public String entrancePageName;
    public long clientCreateTime;
    public Float offerPrice;
}
