/*
 * A serializable holder of a user's profile and login identifiers: nickname, gender, avatar,
 * access token, open and union ids, session and app id. Six of the eight setters return this so
 * calls can be chained, but setSession and setAppId return void and end a chain.
 */
package cn.callalin.android.share.callalin_share_sdk.data;

import cn.callalin.android.account.api.data.Gender;

import java.io.Serializable;

/**
 * 类描述: 用户信息的bean，用于分享调用的时候传递用户信息
 */
public class MCUserInfo implements Serializable {

    public String nickname;
    public Gender gender;
    public String avatar;
    /**
     * The token, ids and session are ordinary fields, so they go into Java serialization together
     * with the rest of the object.
     */
    public String accessToken;
    public String openId;
    public String unionId;
    public String session;
    public String appId;

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns this so settings can be chained, e.g. new
     * MCUserInfo().setNickname(n).setGender(g).setAvatar(a).
     */
    public MCUserInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public Gender getGender() {
        return gender;
    }

    public MCUserInfo setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public MCUserInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public MCUserInfo setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public MCUserInfo setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getUnionId() {
        return unionId;
    }

    public MCUserInfo setUnionId(String unionId) {
        this.unionId = unionId;
        return this;
    }

    public String getSession() {
        return session;
    }

    /**
     * Returns void, unlike the chaining setters above, so it must be the last call in a chain or a
     * separate statement.
     */
    public void setSession(String session) {
        this.session = session;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Also returns void, so a chain cannot continue after it.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
