package cn.callalin.android.saturn.core.newly.common.listener;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * Hears topics published and deleted anywhere in the community.
 */
public abstract class TopicDataListener implements TypedListener {
    @Override
    public ListenerType getType() {
        return ListenerType.TOPIC_DATA;
    }

    public void onTopicAdded(TopicListJsonData topicData) {
    }

    public void onTopicDeleted(long topicId) {
    }
}
