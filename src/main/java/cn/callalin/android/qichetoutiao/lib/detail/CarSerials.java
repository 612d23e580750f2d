/*
 * A plain serializable bean for one car serial linked from an article: its id, name, image, link
 * and price range. NewsDetailView.getRelatedCarSerials filters a list of these by name.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

/**
 * A car serial named in an article; prices in 万元.
 */
public class CarSerials implements java.io.Serializable {
    private long id;
    private String name;
    private String imgUrl;
    private String carSerialUrl;
    /**
     * minPrice and maxPrice bound the serial's price range. Both stay 0 when never set.
     */
    private float minPrice;
    private float maxPrice;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getCarSerialUrl() { return carSerialUrl; }
    public void setCarSerialUrl(String carSerialUrl) { this.carSerialUrl = carSerialUrl; }
    public float getMinPrice() { return minPrice; }
    public void setMinPrice(float minPrice) { this.minPrice = minPrice; }
    public float getMaxPrice() { return maxPrice; }
    public void setMaxPrice(float maxPrice) { this.maxPrice = maxPrice; }
}
