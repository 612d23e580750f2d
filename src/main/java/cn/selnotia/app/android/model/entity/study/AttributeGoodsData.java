/*
 * Describes one goods entry that can be bought for a course: the course and goods ids, the goods
 * name, a minimum and maximum sale price, a VIP flag with its own price, and a list of attribute
 * item ids that forms its attribute combination. The accessors make no checks, so each price is
 * stored exactly as given.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class AttributeGoodsData implements Serializable {

    /**
     * 课程ID
     */
    public long courseId;
    /**
     * 课程属性组合
     */
    public List<Long> attributeItemIds;
    /**
     * 商品ID
     */
    public long goodsId;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 最大售价
     */
    public double maxPrice;
    /**
     * 最小售价
     */
    public double minPrice;
    /**
     * 是否支持Vip
     */
    public boolean vip;
    /**
     * vip价格
     */
    public double vipPrice;

    /**
     * Returns the stored list itself, which is null until something sets it.
     */
    public List<Long> getAttributeItemIds() {
        return attributeItemIds;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    /**
     * Reports only the VIP flag; vipPrice is a separate field and is stored whatever this flag
     * holds.
     */
    public boolean isVip() {
        return vip;
    }

    public void setAttributeItemIds(List<Long> attributeItemIds) {
        this.attributeItemIds = attributeItemIds;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }
}
