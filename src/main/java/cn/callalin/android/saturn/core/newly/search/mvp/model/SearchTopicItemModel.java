/*
 * Carries one topic result; SearchAdapter shows its title and summary and opens its detail page on
 * tap.
 */
package cn.callalin.android.saturn.core.newly.search.mvp.model;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

public class SearchTopicItemModel extends SearchContentModel {
    public final TopicListJsonData topic;

    public SearchTopicItemModel(TopicListJsonData topic) {
        this.topic = topic;
    }
}
