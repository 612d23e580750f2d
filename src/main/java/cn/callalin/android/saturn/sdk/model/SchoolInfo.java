/*
 * Serializable bean of one school: a code, a name, a logo string, a long tag id and two counts,
 * all stored and returned as given.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

/**
 * A driving school and its tag.
 */
public class SchoolInfo implements Serializable {
    /**
     * Kept as a string, like TagDetailJsonData's schoolCode, so the two compare with equals, not
     * ==.
     */
    private String schoolCode;
    private String schoolName;
    private String logo;
    /**
     * 0 when unset; TagDetailJsonData's equals treats tag id 0 as a tag matched by name rather
     * than by id.
     */
    private long tagId;
    private int topicCount;
    private int userCount;

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
