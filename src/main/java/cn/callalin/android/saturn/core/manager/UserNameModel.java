package cn.callalin.android.saturn.core.manager;

import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

/**
 * A user named in a row, whose name opens their page.
 */
public class UserNameModel {
    private final UserSimpleJsonData user;

    public UserNameModel(UserSimpleJsonData user) {
        this.user = user;
    }

    public UserSimpleJsonData getUser() {
        return user;
    }

    public String getUserId() {
        return user == null ? null : user.getUserId();
    }
}
