/*
 * A profile change request. Each field set to a value replaces that field on the current user, and
 * each field left null keeps the old value, so a caller sets only what changed.
 */
package cn.callalin.android.account.api.data;

import java.io.Serializable;

/**
 * The profile fields a user can change; AccountManager.updateUserInfo copies the non-null ones
 * onto the current user.
 */
public class UpdateUserInfo implements Serializable {
    /**
     * Serializable, so an instance can travel in an Intent or Bundle.
     */
    private String nickname;
    private String avatar;
    private Gender gender;
    private String cityCode;
    private String cityName;
    private String description;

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

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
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
}
