/*
 * Holds a reply with the topic it answers, the page code it is shown on, and the tag and zone ids.
 * The caller chooses the row type. All values are fixed at construction and read through getters.
 */
package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;

/**
 * A reply with its topic; page: 0 the topic's detail, 1 a user's page, 2 a reply's conversation.
 */
public class TopicDetailCommonCommentViewModel extends TopicDetailBaseCommentViewModel {
    private final TopicDetailJsonData topicDetailJsonData;
    /**
     * Holds one of the class comment's codes, 0, 1 or 2; nothing here checks the range.
     */
    private final int page;
    private final long tagId;
    private final long zoneId;

    public TopicDetailCommonCommentViewModel(TopicItemType type, CommentListJsonData comment, TopicDetailJsonData topic, int page, long tagId, long zoneId) {
        super(type, comment);
        this.topicDetailJsonData = topic;
        this.page = page;
        this.tagId = tagId;
        this.zoneId = zoneId;
    }

    public TopicDetailJsonData getTopicDetailJsonData() {
        return topicDetailJsonData;
    }

    public int getPage() {
        return page;
    }

    public long getTagId() {
        return tagId;
    }

    public long getZoneId() {
        return zoneId;
    }
}
