/*
 * Serializable holder for one comment author's id, nickname, avatar URL and vip flag.
 * CommentAvatarModel reads the avatar, and CommentNameModel reads the nickname and the vip flag.
 */
package cn.callalin.android.comment.reform.data;

import java.io.Serializable;

public class AuthorJsonData implements Serializable {
    private String userId;
    private String nickname;
    private String avatar;
    /**
     * Defaults to false; CommentNameModel copies it into jiakaoVip only when an author is present.
     */
    private boolean vip;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
