/*
 * Serializable bean of one user in short form: string id, name, avatar, city and description, and
 * int level, gender, followStatus and identity, each stored and returned as given.
 */
package cn.callalin.android.saturn.sdk.model;

import java.io.Serializable;

/**
 * A user as lists show one: name, avatar, level, and whether the signed-in user follows them (1).
 */
public class UserSimpleJsonData implements Serializable {
    /**
     * Held as a string, so ids compare with equals, not ==.
     */
    private String userId;
    private String name;
    private String avatar;
    private String cityName;
    private String description;
    private int level;
    /**
     * An int here but a String in UserJsonData, so the two fields are not interchangeable without
     * a conversion.
     */
    private int gender;
    /**
     * Only 1 has the meaning the class comment gives; other values, including the default 0, get
     * no meaning in this class.
     */
    private int followStatus;
    /**
     * A raw int that this class gives no meaning; it defaults to 0.
     */
    private int identity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
