/*
 * Loads a topic's detail page one page at a time and keeps the topic fetched for the first page
 * for later pages. requestTopicDetailData fetches the topic through TopicApi when there is no
 * cursor or no topic is held, and builds the topic row for its type with extras from
 * TopicSectionApi. It then appends one comment row per reply on the current comment page and
 * stores the response cursor for the next call. requestShowStoreButton and hasComment also read
 * the held topic and give false until it is loaded.
 */
package cn.callalin.android.saturn.core.refactor.detail.data;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonCommentViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.OwnerTopicDetailAskViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailMiscViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailPKViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailRewardViewModel;
import cn.callalin.android.saturn.core.model.CarVoteModel;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.module.api.TopicApi;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;

/**
 * What a topic's detail page has loaded: how it was opened, the topic, and where its list of new
 * replies starts.
 */
public class TopicDetailDataService {
    private final TopicDetailParams detailParams;
    private TopicDetailJsonData topicDetailJsonData;
    /**
     * Starts at Integer.MAX_VALUE, above any list index, until setNewTopicStartIndex sets it; this
     * class only stores the value.
     */
    private int newTopicStartIndex = Integer.MAX_VALUE;

    public TopicDetailDataService(TopicDetailParams detailParams) {
        this.detailParams = detailParams;
    }

    // saturn-other: the page's loading, first page: the topic then its first replies; later pages: replies after the cursor
    private final TopicApi api = new TopicApi();
    /**
     * Fetches the PK car vote and the reward list used in the topic row.
     */
    private final TopicSectionApi sectionApi = new TopicSectionApi();
    /**
     * False until requestShowStoreButton computes it from the loaded topic.
     */
    private boolean showStoreButton;

    /**
     * Any request failure is thrown to the caller and no rows are returned. Every comment row
     * shares the held topic and the params' tag id.
     */
    public List<TopicDetailBaseViewModel> requestTopicDetailData(long zoneId, PageModel pageModel) throws ApiException, HttpException, InternalException {
        List<TopicDetailBaseViewModel> list = new ArrayList<>();
        // A null cursor means the first page. Later pages also need a held topic because comment
        // rows are built with it, so a call with a cursor but no topic fetches the topic again and
        // puts its row above the replies.
        if (pageModel.getCursor() == null || topicDetailJsonData == null) {
            // Assigned before the topic row is built, so if building the row throws, the new topic
            // stays held anyway.
            topicDetailJsonData = api.getTopicDetail(detailParams.getTopicId(), detailParams.getTagId(), zoneId);
            list.add(createTopicViewModel(zoneId));
        }
        // On the first page the cursor passed here is null.
        JSONObject page = api.getCommentList(detailParams.getTopicId(), pageModel.getCursor());
        // The response must carry an itemList array. Without one, getJSONArray gives null and this
        // line throws NullPointerException.
        for (CommentListJsonData comment : page.getJSONArray("itemList").toJavaList(CommentListJsonData.class)) {
            list.add(new TopicDetailCommonCommentViewModel(TopicItemViewModel.TopicItemType.COMMENT, comment, topicDetailJsonData, 0, detailParams.getTagId(), zoneId));
        }
        // The next call reads this back through pageModel.getCursor(), which sends it down the
        // replies-only path.
        pageModel.setNextPageCursor(page.getString("cursor"));
        return list;
    }

    /** The topic's row for its type (a PK topic with its vote), with the rewards it brought. */
    private TopicDetailCommonViewModel createTopicViewModel(long zoneId) throws ApiException, HttpException, InternalException {
        long topicId = topicDetailJsonData.getTopicId();
        int topicType = topicDetailJsonData.getTopicType();
        TopicDetailCommonViewModel model;
        // Only a PK topic costs an extra request for its vote. Ask topics and all others build
        // their row from the topic alone.
        if (topicType == ApiErrorHelper.TOPIC_HELP_PK) {
            model = new TopicDetailPKViewModel(topicDetailJsonData, detailParams.getTagId(), zoneId, new CarVoteModel(topicDetailJsonData, sectionApi.getCarVote(topicId)));
        } else if (ApiErrorHelper.isAskTopic(topicType)) {
            model = new OwnerTopicDetailAskViewModel(topicDetailJsonData, detailParams.getTagId(), zoneId);
        } else {
            model = new TopicDetailMiscViewModel(topicDetailJsonData, detailParams.getTagId(), zoneId);
        }
        // The reward list is fetched for every topic type. A first page therefore makes three
        // requests (detail, rewards, comments), or four for a PK topic, which adds its vote.
        model.rewardViewModel = new TopicDetailRewardViewModel(sectionApi.getRewardList(topicId));
        return model;
    }

    /** The favourite button shows while the user has not kept the topic. */
    public void requestShowStoreButton() {
        // Gives false when no topic has been loaded, so call it after the first page.
        showStoreButton = topicDetailJsonData != null && topicDetailJsonData.isFavorable();
    }

    public boolean isShowStoreButton() {
        return showStoreButton;
    }

    public boolean hasComment() {
        // Uses the topic's comment count rather than the rows loaded, and is false before the
        // topic loads.
        return topicDetailJsonData != null && topicDetailJsonData.getCommentCount() > 0;
    }

    public TopicDetailParams getDetailParams() {
        return detailParams;
    }

    public TopicDetailJsonData getTopicDetailJsonData() {
        return topicDetailJsonData;
    }

    /**
     * A topic set here is used by later pages: when there is a cursor, requestTopicDetailData does
     * not refetch it and builds comment rows with it.
     */
    public void setTopicDetailJsonData(TopicDetailJsonData topicDetailJsonData) {
        this.topicDetailJsonData = topicDetailJsonData;
    }

    public int getNewTopicStartIndex() {
        return newTopicStartIndex;
    }

    public void setNewTopicStartIndex(int newTopicStartIndex) {
        this.newTopicStartIndex = newTopicStartIndex;
    }
}
