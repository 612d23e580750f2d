/*
 * Describes a goods item as parsed by fastjson, with its spec list and the id of the default spec.
 * getDefaultSpec resolves that id against the list, and isEmpty lets EmptyCheckable users treat
 * goods with no specs as empty. Everything else is plain getters and setters.
 */
package cn.selnotia.app.android.model.entity.study;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import livedata.EmptyCheckable;

import cn.callalin.android.core.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements Serializable, EmptyCheckable {
    public String description;
    public String faqUrl;
    public List<ActionLink> protocols;
    public List<GoodsSpecEntity> specs;
    /**
     * Compared with GoodsSpecEntity.getSpecId in getDefaultSpec; an id that matches no spec is not
     * an error there.
     */
    public long defaultSpecId;
    public int type;
    public boolean vip;
    public double vipPrice;
    public long goodsId;
    public String name;
    public boolean needDelivery;
    public boolean supportReceive;

    /**
     * Keeps fastjson from treating getDefaultSpec as a property, so no defaultSpec key is written
     * when this object is serialized.
     */
    @JSONField(deserialize = false, serialize = false)
    @Nullable
    public GoodsSpecEntity getDefaultSpec() {
        // Walks specs in order and returns the first non-null spec whose specId equals
        // defaultSpecId. If none matches, it returns the first element; if specs is null or empty,
        // it returns null. Example: spec ids [10, 20] with defaultSpecId 20 gives the second spec,
        // and defaultSpecId 30 gives the first spec.
        if (CollectionUtils.isNotEmpty(specs)) {
            for (GoodsSpecEntity spec : specs) {
                if (spec != null && spec.getSpecId() == defaultSpecId) {
                    return spec;
                }
            }
            return specs.get(0);
        }
        return null;
    }

    public long getDefaultSpecId() {
        return defaultSpecId;
    }

    public String getDescription() {
        return description;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public List<ActionLink> getProtocols() {
        return protocols;
    }

    public List<GoodsSpecEntity> getSpecs() {
        return specs;
    }

    public int getType() {
        return type;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    @Override
    public boolean isEmpty() {
        // Goods count as empty exactly when the spec list is empty or null, regardless of the
        // name, price or other fields.
        return CollectionUtils.isEmpty(specs);
    }

    public boolean isNeedDelivery() {
        return needDelivery;
    }

    public boolean isSupportReceive() {
        return supportReceive;
    }

    public boolean isVip() {
        return vip;
    }

    public void setDefaultSpecId(long defaultSpecId) {
        this.defaultSpecId = defaultSpecId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedDelivery(boolean needDelivery) {
        this.needDelivery = needDelivery;
    }

    public void setProtocols(List<ActionLink> protocols) {
        this.protocols = protocols;
    }

    public void setSpecs(List<GoodsSpecEntity> specs) {
        this.specs = specs;
    }

    public void setSupportReceive(boolean supportReceive) {
        this.supportReceive = supportReceive;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }
}
