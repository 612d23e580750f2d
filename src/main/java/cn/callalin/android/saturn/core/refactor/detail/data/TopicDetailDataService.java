package cn.callalin.android.saturn.core.refactor.detail.data;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;

/**
 * What a topic's detail page has loaded: how it was opened, the topic, and where its list of new
 * replies starts.
 */
public class TopicDetailDataService {
    private final TopicDetailParams detailParams;
    private TopicDetailJsonData topicDetailJsonData;
    private int newTopicStartIndex = Integer.MAX_VALUE;

    public TopicDetailDataService(TopicDetailParams detailParams) {
        this.detailParams = detailParams;
    }

    public TopicDetailParams getDetailParams() {
        return detailParams;
    }

    public TopicDetailJsonData getTopicDetailJsonData() {
        return topicDetailJsonData;
    }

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
