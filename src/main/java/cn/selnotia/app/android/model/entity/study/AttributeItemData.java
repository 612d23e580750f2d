/*
 * Models one selectable attribute value with its type id and type name, a BitSet of course data,
 * and an enable flag that starts true and that fastjson skips both when reading and when writing.
 * Identity rests on id alone: equals and hashCode both use only getId, so two items with the same
 * id match in sets and maps even when their text differs.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Objects;

public class AttributeItemData implements Serializable {

    /**
     * 属性类型
     */
    public long attributeType;
    /**
     * 属性类型名称
     */
    public String attributeTypeName;
    /**
     * 所属属性的详情
     */
    public String attributeValue;
    /**
     * ID
     */
    public long id;
    /**
     * 课程数据
     */
    public BitSet courseData;
    /**
     * item是否可用
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean enable = true;

    /**
     * An instance of a subclass also passes the instanceof test, so a subclass object with the
     * same id compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttributeItemData)) return false;
        AttributeItemData data = (AttributeItemData) o;
        return getId() == data.getId();
    }

    public long getAttributeType() {
        return attributeType;
    }

    public String getAttributeTypeName() {
        return attributeTypeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public long getId() {
        return id;
    }

    /**
     * Objects.hash wraps the single id, which keeps the hash consistent with equals comparing only
     * the id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public void setAttributeType(long attributeType) {
        this.attributeType = attributeType;
    }

    public void setAttributeTypeName(String attributeTypeName) {
        this.attributeTypeName = attributeTypeName;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setId(long id) {
        this.id = id;
    }
}
