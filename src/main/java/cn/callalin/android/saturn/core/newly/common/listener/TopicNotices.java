/*
 * Groups two events that both report TOPIC_DATA: a deletion that carries only the topic id and an
 * addition that carries the whole topic. Each dispatch calls the matching TopicDataListener
 * method. Those methods have empty default bodies, so a listener overrides only the one it needs.
 */
package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * Notices of topics published and deleted, for TopicDataListeners.
 */
public class TopicNotices {
    public static class TopicDeletedNotice implements ListenerEvent<TopicDataListener> {
        /**
         * Only the id travels, so a listener has to find the topic in its own data.
         */
        private final long topicId;

        public TopicDeletedNotice(long topicId) {
            this.topicId = topicId;
        }

        @Override
        public ListenerType getType() {
            return ListenerType.TOPIC_DATA;
        }

        @Override
        public void dispatch(@NonNull TopicDataListener listener) {
            listener.onTopicDeleted(topicId);
        }
    }

    public static class TopicAddedNotice implements ListenerEvent<TopicDataListener> {
        private final TopicListJsonData topicData;

        public TopicAddedNotice(TopicListJsonData topicData) {
            this.topicData = topicData;
        }

        @Override
        public ListenerType getType() {
            return ListenerType.TOPIC_DATA;
        }

        @Override
        public void dispatch(@NonNull TopicDataListener listener) {
            listener.onTopicAdded(topicData);
        }
    }
}
