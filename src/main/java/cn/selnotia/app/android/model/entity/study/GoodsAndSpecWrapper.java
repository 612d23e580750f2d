/*
 * Pairs a goods item with one chosen spec and an optional real pay amount in a single Serializable
 * value, built either empty or from a goods and spec pair.
 */
package cn.selnotia.app.android.model.entity.study;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class GoodsAndSpecWrapper implements Serializable {
    public GoodsEntity goods;
    public GoodsSpecEntity goodsSpec;
    /**
     * A boxed Double so it can stay null when no amount is set; neither constructor sets it.
     */
    public Double realPayAmount;

    public GoodsAndSpecWrapper() {
    }

    public GoodsAndSpecWrapper(@NonNull GoodsEntity goods, @NonNull GoodsSpecEntity goodsSpec) {
        this.goods = goods;
        this.goodsSpec = goodsSpec;
    }

    public GoodsEntity getGoods() {
        return goods;
    }

    public GoodsSpecEntity getGoodsSpec() {
        return goodsSpec;
    }

    public Double getRealPayAmount() {
        return realPayAmount;
    }

    public void setGoods(@NonNull GoodsEntity goods) {
        this.goods = goods;
    }

    public void setGoodsSpec(@NonNull GoodsSpecEntity goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public void setRealPayAmount(Double realPayAmount) {
        this.realPayAmount = realPayAmount;
    }
}
