package cn.callalin.android.saturn.core.event;

/**
 * A like given or taken back: on a topic (commentId 0) or on one of its replies.
 */
public class ZanDetailUpdateModel {
    private final long topicId;
    private final long commentId;

    public ZanDetailUpdateModel(long topicId, long commentId) {
        this.topicId = topicId;
        this.commentId = commentId;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getCommentId() {
        return commentId;
    }
}
