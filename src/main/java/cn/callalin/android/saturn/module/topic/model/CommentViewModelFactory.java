/*
 * Wraps a reply and its topic into a row model of type COMMENT, passing tagId and zoneId through
 * unchanged. TopicItemViewFactory gives the topic view only to TOPIC_COMMON, so it builds a
 * CommentItemView for this row.
 */
package cn.callalin.android.saturn.module.topic.model;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonCommentViewModel;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;

/**
 * The row of a reply on a topic's detail page.
 */
public class CommentViewModelFactory {
    public static TopicDetailBaseViewModel create(CommentListJsonData comment, TopicDetailJsonData topic, long tagId, long zoneId) {
        return new TopicDetailCommonCommentViewModel(TopicItemViewModel.TopicItemType.COMMENT, comment, topic, 0, tagId, zoneId);
    }
}
