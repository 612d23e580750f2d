/*
 * Serializable bean of one user's profile: string identity and text fields, int counters and two
 * string lists. Each getter and setter stores or returns the value as given. No method derives one
 * field from another, so counts such as medalCount are not kept in step with the list lengths. No
 * serialVersionUID is declared, so Java computes one from the class's shape; adding, removing or
 * retyping a field stops older serialized copies from reading back.
 */
package cn.callalin.android.saturn.sdk.data;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile: identity, counts and medals.
 */
public class UserJsonData implements Serializable {
    /**
     * Kept as a string; nothing here parses or checks it.
     */
    private String callalinId;
    private String nickname;
    private String avatar;
    private String cityCode;
    private String cityName;
    private String description;
    /**
     * Gender is a String here but an int in UserSimpleJsonData, so copying between the two takes a
     * conversion.
     */
    private String gender;
    private int level;
    /**
     * Int counters start at 0 when never set, so a 0 cannot tell an unset value from a real zero.
     */
    private int topicCount;
    private int commentCount;
    private int fansCount;
    private int followCount;
    private int zanCount;
    private int medalCount;
    /**
     * Stored and returned as a raw int; this class gives its values no meaning.
     */
    private int followStatus;
    private int albumCount;
    /**
     * Both lists stay null until set and are stored as passed, so a caller who later changes the
     * list also changes this object.
     */
    private List<String> medalIcons;
    private List<String> tags;

    public String getCallalinId() {
        return callalinId;
    }

    public void setCallalinId(String callalinId) {
        this.callalinId = callalinId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public List<String> getMedalIcons() {
        return medalIcons;
    }

    public void setMedalIcons(List<String> medalIcons) {
        this.medalIcons = medalIcons;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
