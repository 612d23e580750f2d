/*
 * Describes a course packet with selectable options: its id, name, introduction, cover and tags,
 * its attribute groups as AttributeData, the goods that can be bought as AttributeGoodsData, and a
 * default goods entry. Each attribute group holds AttributeItemData items, and each goods entry
 * carries its own attributeItemIds list, so the packet bundles the choices together with the
 * goods.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class CoursePacketData implements Serializable {

    /**
     * 属性列表
     */
    public List<AttributeData> attributes;
    /**
     * 课程封面
     */
    public ImageData cover;
    /**
     * 默认商品
     */
    public AttributeGoodsData defaultGoods;
    /**
     * 价格信息列表
     */
    public List<AttributeGoodsData> goodsList;
    /**
     * ID
     */
    public long id;
    /**
     * 详细信息
     */
    public String introduction;
    /**
     * 课程名称
     */
    public String name;
    /**
     * 课程标签
     */
    public List<String> tags;

    /**
     * Returns the group list as stored; it is null until set.
     */
    public List<AttributeData> getAttributes() {
        return attributes;
    }

    public ImageData getCover() {
        return cover;
    }

    /**
     * The default goods is a separate reference from goodsList; nothing here checks whether it
     * also appears in that list.
     */
    public AttributeGoodsData getDefaultGoods() {
        return defaultGoods;
    }

    public List<AttributeGoodsData> getGoodsList() {
        return goodsList;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setAttributes(List<AttributeData> attributes) {
        this.attributes = attributes;
    }

    public void setCover(ImageData cover) {
        this.cover = cover;
    }

    public void setDefaultGoods(AttributeGoodsData defaultGoods) {
        this.defaultGoods = defaultGoods;
    }

    public void setGoodsList(List<AttributeGoodsData> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
