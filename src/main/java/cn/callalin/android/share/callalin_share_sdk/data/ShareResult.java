package cn.callalin.android.share.callalin_share_sdk.data;

import java.io.Serializable;

/**
 * What a platform login brings back: the platform user.
 */
public class ShareResult implements Serializable {
    private final MCUserInfo userInfo;

    public ShareResult(MCUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MCUserInfo getUserInfo() {
        return userInfo;
    }
}
