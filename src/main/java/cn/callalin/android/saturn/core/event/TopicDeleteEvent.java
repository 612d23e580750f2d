/*
 * Carries the id of a deleted topic to SaturnEventBus subscribers; it cannot change once made.
 */
package cn.callalin.android.saturn.core.event;

/**
 * A moderator deleted this topic.
 */
public class TopicDeleteEvent {
    private final long topicId;

    public TopicDeleteEvent(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }
}
