/*
 * Keeps the push account binding in step with login: a login broadcast binds the current user's
 * id, and a logout broadcast unbinds the id of the user carried in the intent.
 */
package cn.callalin.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.utils.LogUtils;

class LoginReceiver extends BroadcastReceiver {
    final PushService pushService;

    LoginReceiver(PushService pushService) {
        this.pushService = pushService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            if ("cn.callalin.android.account.ACTION_LOGINED".equals(action)) {
                // On login the user is read from AccountManager, not from the intent.
                AuthUser currentUser = AccountManager.getInstance().getCurrentUser();
                if (currentUser != null) {
                    LogUtils.d(PushService.TAG, currentUser.getCallalinId());
                    pushService.accountBinder.bindAccount(currentUser.getCallalinId());
                }
            } else if ("cn.callalin.android.account.ACTION_LOGOUT".equals(action)) {
                // On logout the user comes from the "__user__" serializable extra, and a missing
                // extra skips unbinding.
                AuthUser authUser = (AuthUser) intent.getSerializableExtra("__user__");
                if (authUser != null) {
                    pushService.accountBinder.unbindAccount(authUser.getCallalinId());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a ClassCastException from the extra, is only logged.
            LogUtils.e(PushService.TAG, e);
        }
    }
}
