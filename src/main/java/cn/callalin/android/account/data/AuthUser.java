/*
 * The signed-in user record that AccountManager keeps in memory and stores as JSON through
 * fastjson, which reads and writes it through these getters and setters. updateUserInfo changes
 * only nickname, avatar, gender, city and description; it leaves callalinId, authToken, phone and
 * largeAvatar untouched.
 */
package cn.callalin.android.account.data;

import java.io.Serializable;

import cn.callalin.android.account.api.data.Gender;

/**
 * The signed-in user as the sign-in service returns it; authToken goes with every call made for
 * the user.
 */
public class AuthUser implements Serializable {
    /**
     * Sent as userId with each comment zan request.
     */
    private String callalinId;
    private String authToken;
    private String phone;
    private String nickname;
    private String avatar;
    private String largeAvatar;
    private Gender gender;
    private String cityCode;
    private String cityName;
    private String description;

    public String getCallalinId() {
        return callalinId;
    }

    public void setCallalinId(String callalinId) {
        this.callalinId = callalinId;
    }

    /**
     * fastjson names the JSON key after the getter, so renaming getAuthToken would make a user
     * saved earlier load without its token.
     */
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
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
