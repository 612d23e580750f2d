package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.account.data.AuthUser;
import support.LoginHelper;

/**
 * Runs a task for the signed-in user: at once, or once the login screen (opened for "from") reports a login.
 */
public class BackgroundTaskRunner {
    public static void execute(String from, final Runnable task) {
        LoginHelper.login(from, new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSucceed(AuthUser authUser) {
                task.run();
            }
        });
    }
}
