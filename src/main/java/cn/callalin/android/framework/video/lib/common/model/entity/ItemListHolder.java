/*
 * Wraps a list of items of any type; the list stays null until setItemList is called.
 */
package cn.callalin.android.framework.video.lib.common.model.entity;

import java.util.List;

public class ItemListHolder<T> {
    private List<T> itemList;

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }
}
