/*
 * Adds a caller-supplied car vote model to the common topic row. The row type stays the common
 * topic type set by the parent constructor.
 */
package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.model.CarVoteModel;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;

/**
 * A PK topic (type 103) with its car vote.
 */
public class TopicDetailPKViewModel extends TopicDetailCommonViewModel {
    public final CarVoteModel carVoteModel;
    /**
     * Every instance is fixed to the topic detail page; the constructor does not take a location.
     */
    public final PageLocation pageLocation = PageLocation.topicDetail;

    public TopicDetailPKViewModel(TopicDetailJsonData topicData, long tagId, long zoneId, CarVoteModel carVoteModel) {
        super(topicData, tagId, zoneId);
        this.carVoteModel = carVoteModel;
    }
}
