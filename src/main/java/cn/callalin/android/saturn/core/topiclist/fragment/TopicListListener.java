/*
 * Reloads AskRecommendFragment whenever a topic is added. Other topic events keep
 * TopicDataListener's behaviour.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.core.newly.common.listener.TopicDataListener;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

class TopicListListener extends TopicDataListener {
    final AskRecommendFragment fragment;

    TopicListListener(AskRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicAdded(TopicListJsonData topicData) {
        fragment.reload();
    }
}
