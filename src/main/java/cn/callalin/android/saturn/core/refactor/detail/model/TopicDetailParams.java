package cn.callalin.android.saturn.core.refactor.detail.model;

import java.io.Serializable;

/**
 * Which topic the detail page opens, from which tag, and the reply to scroll to (0: none).
 */
public class TopicDetailParams implements Serializable {
    private final long topicId;
    private final long tagId;
    private final boolean showReply;
    private long commentId;

    public TopicDetailParams(long topicId, long tagId) {
        this(topicId, tagId, false);
    }

    /**
     * showReply: the page opens with the reply box.
     */
    public TopicDetailParams(long topicId, long tagId, boolean showReply) {
        this.topicId = topicId;
        this.tagId = tagId;
        this.showReply = showReply;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getTagId() {
        return tagId;
    }

    public boolean isShowReply() {
        return showReply;
    }

    /** saturn-other: the part of the community it was opened in. */
    private long zoneId;

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }
}
