/*
 * Holds the list of topic recommendations passed to the constructor and returns that same
 * reference.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

import java.util.List;

/**
 * 推荐实体
 */

public class TopicRecommendList {
    private List<TopicRecommend> topics;

    public TopicRecommendList(List<TopicRecommend> topics) {
        this.topics = topics;
    }

    public List<TopicRecommend> getTopics() {
        return topics;
    }
}
