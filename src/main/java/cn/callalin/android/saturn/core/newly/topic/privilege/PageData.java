/*
 * Holds the topic, tag and zone ids as plain longs, each 0 when built with the no-arg constructor.
 * PageLocationData puts this object under "data" in its JSON, which fastjson writes from these
 * getters, so renaming a getter changes the JSON key.
 */
package cn.callalin.android.saturn.core.newly.topic.privilege;

import java.io.Serializable;

/**
 * The topic, tag and zone a page shows.
 */
public class PageData implements Serializable {
    private long topicId;
    private long tagId;
    private long zoneId;

    public PageData() {
    }

    public PageData(long topicId, long tagId, long zoneId) {
        this.topicId = topicId;
        this.tagId = tagId;
        this.zoneId = zoneId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }
}
