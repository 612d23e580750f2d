package cn.callalin.android.jupiter.util;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;

public class AuthTokenProvider {
    /**
     * The signed-in user's token, or null when nobody is signed in.
     */
    public static String getAuthToken() {
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        return user == null ? null : user.getAuthToken();
    }
}
