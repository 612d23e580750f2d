package cn.callalin.android.saturn.core.topiclist.mvp.model;

import java.util.List;

import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * The hot list's card of learn-to-drive tips: a few topics at a time.
 */
public class HotListLearnKnowledgeLayoutModel implements BaseModel {
    private List<HotListLearnKnowledgeItemModel> itemList;

    public HotListLearnKnowledgeLayoutModel(List<HotListLearnKnowledgeItemModel> itemList) {
        this.itemList = itemList;
    }

    public List<HotListLearnKnowledgeItemModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<HotListLearnKnowledgeItemModel> itemList) {
        this.itemList = itemList;
    }
}
