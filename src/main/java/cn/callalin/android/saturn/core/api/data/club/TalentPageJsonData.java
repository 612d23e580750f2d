/*
 * Plain holder for a tag's talent page; every getter returns the stored value or reference
 * unchanged, so unset fields read 0 or null.
 */
package cn.callalin.android.saturn.core.api.data.club;

import cn.callalin.android.saturn.core.api.data.UserLocationJsonData;
import cn.callalin.android.saturn.sdk.data.UserRankJsonData;
import java.io.Serializable;
import java.util.List;

/**
 * A tag's talent page: its leader, managers and most active users.
 */
public class TalentPageJsonData implements Serializable {
    private long tagId;
    private String tagName;
    /**
     * The leader and the managers share the UserLocationJsonData type, which carries the location
     * text.
     */
    private UserLocationJsonData leader;
    private List<UserLocationJsonData> managers;
    /**
     * Typed UserRankJsonData rather than UserLocationJsonData like the managers; it is null until
     * set, so check it before iterating.
     */
    private List<UserRankJsonData> darenList;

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

    public UserLocationJsonData getLeader() {
        return leader;
    }

    public void setLeader(UserLocationJsonData leader) {
        this.leader = leader;
    }

    public List<UserLocationJsonData> getManagers() {
        return managers;
    }

    public void setManagers(List<UserLocationJsonData> managers) {
        this.managers = managers;
    }

    public List<UserRankJsonData> getDarenList() {
        return darenList;
    }

    public void setDarenList(List<UserRankJsonData> darenList) {
        this.darenList = darenList;
    }
}
