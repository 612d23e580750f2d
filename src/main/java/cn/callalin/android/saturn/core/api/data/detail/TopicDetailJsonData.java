/*
 * Extends TopicListJsonData with four detail-only values, held as plain fields with getters and
 * setters; when unset, the counts read 0 and both flags read false.
 */
package cn.callalin.android.saturn.core.api.data.detail;

import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * A topic with what only its detail page shows: the reply count of its host, and the moderator menu.
 */
public class TopicDetailJsonData extends TopicListJsonData {
    /**
     * An int that is not decoded here; it is stored and returned as given.
     */
    private int topicOperation;
    private int hostCommentCount;
    /**
     * deletable and canApplyEssence are independent flags, and each is false unless set.
     */
    private boolean deletable;
    private boolean canApplyEssence;

    public int getTopicOperation() {
        return topicOperation;
    }

    public void setTopicOperation(int topicOperation) {
        this.topicOperation = topicOperation;
    }

    public int getHostCommentCount() {
        return hostCommentCount;
    }

    public void setHostCommentCount(int hostCommentCount) {
        this.hostCommentCount = hostCommentCount;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isCanApplyEssence() {
        return canApplyEssence;
    }

    public void setCanApplyEssence(boolean canApplyEssence) {
        this.canApplyEssence = canApplyEssence;
    }
}
