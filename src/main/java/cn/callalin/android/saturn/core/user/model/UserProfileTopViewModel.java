package cn.callalin.android.saturn.core.user.model;

import cn.callalin.android.saturn.sdk.data.UserJsonData;

/**
 * The profile's header: the user, and whether it is the signed-in user's own page.
 */
public class UserProfileTopViewModel {
    private final UserJsonData userJsonData;
    private final boolean hostMode;

    public UserProfileTopViewModel(UserJsonData userJsonData, boolean hostMode) {
        this.userJsonData = userJsonData;
        this.hostMode = hostMode;
    }

    public UserJsonData getUserJsonData() {
        return userJsonData;
    }

    public boolean isHostMode() {
        return hostMode;
    }
}
