/*
 * Serializable bean holding the subject list as ActionLink items; it is the payload that
 * SubjectTabListResponse carries under data.
 */
package cn.callalin.android.saturn.owners.model;

import java.io.Serializable;
import java.util.List;

/**
 * The community's subjects.
 */
public class SubjectTabListData implements Serializable {
    private List<ActionLink> itemList;

    public List<ActionLink> getItemList() {
        return itemList;
    }

    public void setItemList(List<ActionLink> itemList) {
        this.itemList = itemList;
    }
}
