/*
 * Describes one purchasable spec of a goods item as parsed by fastjson: id, names, price and VIP
 * price, tag, goods id, an attached coupon, promotion text and a numeric type, with getters and
 * setters. The selected flag is local-only UI state that fastjson skips.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GoodsSpecEntity implements Serializable {
    /**
     * GoodsEntity.getDefaultSpec matches this value against its defaultSpecId to choose the
     * default spec.
     */
    public long specId;
    public String name;
    /**
     * Both prices are doubles as parsed; this class does no rounding or currency handling.
     */
    public double price;
    public double vipPrice;
    public String tag;
    public String goodsSpecName;
    public long goodsId;
    public CouponEntity coupon;
    public String promotionInfo;
    public int type;
    /**
     * Skipped by fastjson both ways, so every parsed spec starts unselected, and the flag changes
     * only through setSelected. Nothing here clears other specs when one is selected.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean selected;

    public CouponEntity getCoupon() {
        return coupon;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public long getSpecId() {
        return specId;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCoupon(CouponEntity coupon) {
        this.coupon = coupon;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }
}
