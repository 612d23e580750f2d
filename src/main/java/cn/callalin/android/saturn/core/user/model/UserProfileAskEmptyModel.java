package cn.callalin.android.saturn.core.user.model;

/**
 * The questions tab of a user without questions: the tag it leads to (0: the default one).
 */
public class UserProfileAskEmptyModel {
    private final long tagId;
    private final boolean hostMode;

    public UserProfileAskEmptyModel(long tagId, boolean hostMode) {
        this.tagId = tagId;
        this.hostMode = hostMode;
    }

    public long getTagId() {
        return tagId;
    }

    public boolean isHostMode() {
        return hostMode;
    }
}
