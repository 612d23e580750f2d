/*
 * Plain data holder pairing a topic id with its title.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

public class TopicRecommend {
    public long topicId;
    public String title;
}
