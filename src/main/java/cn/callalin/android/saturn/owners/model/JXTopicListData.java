package cn.callalin.android.saturn.owners.model;

import java.io.Serializable;
import java.util.List;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * One page of a selected-topics feed: the topics, and the cursor of the next page while there is one.
 */
public class JXTopicListData implements Serializable {
    private List<TopicListJsonData> itemList;
    private String cursor;
    private boolean hasMore;

    public List<TopicListJsonData> getItemList() {
        return itemList;
    }

    public void setItemList(List<TopicListJsonData> itemList) {
        this.itemList = itemList;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
