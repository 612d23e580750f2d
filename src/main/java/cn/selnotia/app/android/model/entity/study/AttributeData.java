/*
 * Holds one attribute group for choosing a course option: a numeric type, its display name and the
 * items under that type. All three are public serializable fields with plain getters and setters.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class AttributeData implements Serializable {

    /**
     * 属性列表
     */
    public List<AttributeItemData> itemList;
    /**
     * 所属属性
     */
    public long type;
    /**
     * 所属属性名称
     */
    public String typeName;

    public List<AttributeItemData> getItemList() {
        return itemList;
    }

    public long getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setItemList(List<AttributeItemData> itemList) {
        this.itemList = itemList;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
