package cn.callalin.android.saturn.sdk.model;

import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * A row of a topic list, its kind telling its view.
 */
public abstract class TopicItemViewModel implements BaseModel {
    public enum TopicItemType {
        TOPIC_COMMON, TOPIC_ASK, TOPIC_ASK_RECOMMEND, TOPIC_ASK_RECOMMEND_NO_TAG, COMMENT, COMMENT_PLACEHOLDER
    }

    public final TopicItemType type;

    protected TopicItemViewModel(TopicItemType type) {
        this.type = type;
    }
}
