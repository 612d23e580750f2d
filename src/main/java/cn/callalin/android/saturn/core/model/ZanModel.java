/*
 * Mutable, serializable holder of a topic id, its like count and the zanable flag; until set, the
 * numbers are 0 and the flag is false.
 */
package cn.callalin.android.saturn.core.model;

import java.io.Serializable;

/**
 * A topic's likes after the user's like.
 */
public class ZanModel implements Serializable {
    private long topicId;
    private int zanCount;
    private boolean zanable;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getZanCount() {
        return zanCount;
    }

    /**
     * The count is stored as given, with no range check.
     */
    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public boolean isZanable() {
        return zanable;
    }

    public void setZanable(boolean zanable) {
        this.zanable = zanable;
    }
}
