/*
 * Broadcast receiver that closes the login dialog activity when a login broadcast arrives and
 * marks two tasks finished through JifenTaskUtils.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.qichetoutiao.lib.util.JifenTaskUtils;

class LoginFinishReceiver extends BroadcastReceiver {
    final LoginGetJifenDialogActivity activity;

    LoginFinishReceiver(LoginGetJifenDialogActivity loginGetJifenDialogActivity) {
        this.activity = loginGetJifenDialogActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; the two tasks are finished only after a login action.
        if ("cn.callalin.android.account.ACTION_LOGINED".equals(intent.getAction())) {
            this.activity.finish();
            JifenTaskUtils.finishTask("fx3pzx");
            JifenTaskUtils.finishTask("fxzx");
        }
    }
}
