/*
 * Describes one privilege tied to a goods item as parsed from JSON: ids, name, a granted flag, an
 * expiry time and an expired flag, with plain getters and setters.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

public class PrerogativeEntity implements Serializable {
    /**
     * An int id, while goodsId is a long.
     */
    public int id;
    public long goodsId;
    public String name;
    public boolean granted;
    public long expiryTime;//有效期
    /**
     * Stored as delivered, not computed from expiryTime; nothing here keeps the two in step.
     */
    public boolean expired;

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
