/*
 * Wraps a topic's reward list in a final field set once by the constructor; the list is stored as
 * given.
 */
package cn.callalin.android.saturn.core.refactor.detail.model;

import java.util.List;

import cn.callalin.android.saturn.core.api.data.detail.TopicRewardItemData;

/**
 * The rewards listed under a topic.
 */
public class TopicDetailRewardViewModel {
    public final List<TopicRewardItemData> dataList;

    public TopicDetailRewardViewModel(List<TopicRewardItemData> dataList) {
        this.dataList = dataList;
    }
}
