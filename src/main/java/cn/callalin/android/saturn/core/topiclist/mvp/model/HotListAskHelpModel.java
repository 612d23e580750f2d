/*
 * Holds the topic data for the hot list's question card as a BaseModel. Readers can get it, and
 * the setter swaps in another topic without building a new model.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.model;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * The hot list's card of a question waiting for answers.
 */
public class HotListAskHelpModel implements BaseModel {
    private TopicListJsonData topicData;

    public HotListAskHelpModel(TopicListJsonData topicData) {
        this.topicData = topicData;
    }

    public TopicListJsonData getTopicData() {
        return topicData;
    }

    public void setTopicData(TopicListJsonData topicData) {
        this.topicData = topicData;
    }
}
