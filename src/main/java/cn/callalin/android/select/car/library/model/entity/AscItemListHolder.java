/*
 * Wraps one list of items of any type.
 */
package cn.callalin.android.select.car.library.model.entity;

import java.util.List;

public class AscItemListHolder<T> {
    public List<T> itemList;

    public List<T> getItemList() {
        return itemList;
    }
}
