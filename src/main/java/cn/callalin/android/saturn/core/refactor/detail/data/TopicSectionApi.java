package cn.callalin.android.saturn.core.refactor.detail.data;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.core.api.data.detail.TopicRewardItemData;
import cn.callalin.android.saturn.core.api.data.topic.CarVoteJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The sections of a topic's detail: a PK topic's car vote, and the rewards a topic brought.
 */
public class TopicSectionApi extends BaseApi {
    public CarVoteJsonData getCarVote(long topicId) throws ApiException, HttpException, InternalException {
        return getData("/api/open/topic/car-vote.htm", CarVoteJsonData.class, "topicId", topicId);
    }

    /** The vote after the user's vote for the option. */
    public CarVoteJsonData vote(long topicId, long carVoteOptionId) throws ApiException, HttpException, InternalException {
        return post("/api/open/topic/car-vote/submit.htm", "topicId", topicId, "carVoteOptionId", carVoteOptionId).getData(CarVoteJsonData.class);
    }

    public List<TopicRewardItemData> getRewardList(long topicId) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/topic/reward-list.htm", TopicRewardItemData.class, "topicId", topicId);
    }
}
