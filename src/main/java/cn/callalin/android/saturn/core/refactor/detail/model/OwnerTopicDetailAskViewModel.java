package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;

/**
 * An ask topic (type 105): its likes are followed while its page is open.
 */
public class OwnerTopicDetailAskViewModel extends TopicDetailCommonViewModel {
    public OwnerTopicDetailAskViewModel(TopicDetailJsonData topicData, long tagId, long zoneId) {
        super(topicData, tagId, zoneId);
    }
}
