/*
 * Serializable bean of one club: a long id, three text fields and two counts. The setters store
 * any value, so a negative count or a null name passes through unchanged.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

public class ClubJsonData implements Serializable {
    /**
     * A long, so ids beyond the int range fit; 0 is the default when no id was set.
     */
    private long clubId;
    private String name;
    private String logo;
    private String description;
    /**
     * Counts are ints that default to 0; nothing here keeps them current as members or topics
     * change.
     */
    private int memberCount;
    private int topicCount;

    public long getClubId() {
        return clubId;
    }

    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }
}
