/*
 * Serializable holder for a list of tag details. The list starts null and is stored by reference,
 * so getItemList returns null until a list has been set.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.io.Serializable;
import java.util.List;

public class TagListData implements Serializable {
    private List<TagDetailJsonData> itemList = null;

    public List<TagDetailJsonData> getItemList() {
        return this.itemList;
    }

    public void setItemList(List<TagDetailJsonData> itemList) {
        this.itemList = itemList;
    }
}
