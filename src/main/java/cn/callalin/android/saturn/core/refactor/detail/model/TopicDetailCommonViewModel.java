package cn.callalin.android.saturn.core.refactor.detail.model;

import java.util.List;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.manager.UserNameModel;

/**
 * The topic itself, first row of its detail page, opened from tagId in zoneId; tagLabelList: the
 * names its tags show; rewardViewModel: the rewards it brought.
 */
public class TopicDetailCommonViewModel extends TopicDetailBaseViewModel {
    public final TopicDetailJsonData topicData;
    public final long tagId;
    public final long zoneId;
    public final UserNameModel userNameModel;
    public List<String> tagLabelList;
    public TopicDetailRewardViewModel rewardViewModel;

    public TopicDetailCommonViewModel(TopicDetailJsonData topicData, long tagId, long zoneId) {
        super(TopicItemType.TOPIC_COMMON);
        this.topicData = topicData;
        this.tagId = tagId;
        this.zoneId = zoneId;
        this.userNameModel = new UserNameModel(topicData.getAuthor());
    }
}
