package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;

/**
 * A topic shown with its writer's follow button and the links to its tag and subject.
 */
public class TopicDetailMiscViewModel extends TopicDetailCommonViewModel {
    public TopicDetailMiscViewModel(TopicDetailJsonData topicData, long tagId, long zoneId) {
        super(topicData, tagId, zoneId);
    }
}
