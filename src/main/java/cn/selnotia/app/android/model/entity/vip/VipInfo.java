/*
 * Holds a user's VIP record (goods id, expiry time and status string) as a serializable bean whose
 * getters and setters store and return each field with no checks on any value.
 */
package cn.selnotia.app.android.model.entity.vip;

import java.io.Serializable;

/**
 * 用户VIP信息.
 */
public class VipInfo implements Serializable {
    public long goodsId;
    // 过期时间
    public long expireTime;

    public String vipStatus;

    public long getExpireTime() {
        return expireTime;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }
}
