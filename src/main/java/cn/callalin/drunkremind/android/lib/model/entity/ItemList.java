/*
 * Wraps an untyped list so that whole lists can be compared by their content.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

import java.util.List;

public class ItemList {
    private List items;

    public ItemList(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ItemList.class != obj.getClass()) {
            return false;
        }
        ItemList itemList = (ItemList) obj;
        // Two wrappers with null lists are equal; otherwise the list's own equals decides, so both
        // order and elements matter.
        return items != null ? items.equals(itemList.items) : itemList.items == null;

    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, which matches the null case in equals.
        return items != null ? items.hashCode() : 0;
    }
}
