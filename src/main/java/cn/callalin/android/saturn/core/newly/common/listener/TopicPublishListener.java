package cn.callalin.android.saturn.core.newly.common.listener;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * A topic-data listener that also hears a topic published from the editor.
 */
public abstract class TopicPublishListener extends TopicDataListener {

    public abstract void onTopicPublished(TopicListJsonData topicData);

    /** Reaches only the TopicPublishListeners among the topic-data listeners. */
    public static class PublishedEvent implements ListenerEvent<TopicDataListener> {
        private final TopicListJsonData topicData;

        public PublishedEvent(TopicListJsonData topicData) {
            this.topicData = topicData;
        }

        @Override
        public ListenerType getType() {
            return ListenerType.TOPIC_DATA;
        }

        @Override
        public void dispatch(@NonNull TopicDataListener listener) {
            if (listener instanceof TopicPublishListener) {
                ((TopicPublishListener) listener).onTopicPublished(topicData);
            }
        }
    }
}
