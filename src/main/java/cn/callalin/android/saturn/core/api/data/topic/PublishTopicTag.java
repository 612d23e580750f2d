/*
 * Holds the same three fields as ServerTagJsonData (id, name and type), with plain getters and
 * setters and no checks.
 */
package cn.callalin.android.saturn.core.api.data.topic;

import java.io.Serializable;

/**
 * A tag a topic is published under.
 */
public class PublishTopicTag implements Serializable {
    private long tagId;
    private String tagName;
    private int tagType;

    /**
     * Leaves tagId and tagType at 0 and tagName null until the setters run.
     */
    public PublishTopicTag() {
    }

    /**
     * Stores the three values as given.
     */
    public PublishTopicTag(long tagId, String tagName, int tagType) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.tagType = tagType;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }
}
