/*
 * Carries one tip topic's id and title, both fixed at construction, as a BaseModel for one entry
 * of the tips card.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.model;

import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * A topic of the learn-to-drive tips card.
 */
public class HotListLearnKnowledgeItemModel implements BaseModel {
    private final long topicId;
    private final String title;

    public HotListLearnKnowledgeItemModel(long topicId, String title) {
        this.topicId = topicId;
        this.title = title;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }
}
