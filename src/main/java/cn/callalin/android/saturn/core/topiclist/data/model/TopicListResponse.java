/*
 * Response wrapper that pairs the base error model with one page of topic list data. setData
 * returns nothing.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;

public class TopicListResponse extends BaseErrorModel {
    private TopicListData data;

    public TopicListData getData() {
        return this.data;
    }

    public void setData(TopicListData data) {
        this.data = data;
    }
}
