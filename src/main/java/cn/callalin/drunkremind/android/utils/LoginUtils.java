package cn.callalin.drunkremind.android.utils;

import android.content.Context;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.CheckType;
import cn.callalin.android.account.data.LoginSmsModel;

public class LoginUtils {
    /**
     * Opens the login screen; requestCode tells the caller's login apart when it comes back.
     */
    public static void login(Context context, CheckType checkType, int requestCode, String from) {
        AccountManager.getInstance().login(context, new LoginSmsModel(from).setCheckType(checkType));
    }
}
