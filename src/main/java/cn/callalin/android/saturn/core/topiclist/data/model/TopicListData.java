/*
 * Page of topic list items whose paging fields come from PaginationData. The item list is stored
 * and returned as is, and it stays null until set.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.newly.common.request.PaginationData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

import java.util.List;

public class TopicListData extends PaginationData {
    private List<TopicListJsonData> itemList;

    public List<TopicListJsonData> getItemList() {
        return this.itemList;
    }

    public void setItemList(List<TopicListJsonData> itemList) {
        this.itemList = itemList;
    }
}
