package cn.callalin.android.saturn.core.topiclist.mvp.model;

import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * A topic in a list, with the tag and zone the list shows.
 */
public class TopicListCommonViewModel extends TopicItemViewModel {
    public final TopicListJsonData topicData;
    public final long tagId;
    public final long zoneId;
    public final PageLocation location;
    /** The names its tag row shows. */
    public java.util.List<String> tagLabelList;

    public TopicListCommonViewModel(TopicListJsonData topicData, long tagId, long zoneId, PageLocation location) {
        super(TopicItemType.TOPIC_COMMON);
        this.topicData = topicData;
        this.tagId = tagId;
        this.zoneId = zoneId;
        this.location = location;
    }
}
