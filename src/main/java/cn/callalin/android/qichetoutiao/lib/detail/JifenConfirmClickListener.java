/*
 * Starts the login from the prompt and waits for its success broadcast through the activity's
 * receiver.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.LoginSmsModel;

/**
 * Opens the login; the prompt closes and the coin tasks finish once the login succeeds.
 */
class JifenConfirmClickListener implements View.OnClickListener {
    final LoginGetJifenDialogActivity activity;

    JifenConfirmClickListener(LoginGetJifenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The receiver is registered before the login opens, so the AccountManager.ACTION_LOGINED
        // broadcast cannot arrive before anyone listens for it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(activity.loginFinishReceiver, new IntentFilter(AccountManager.ACTION_LOGINED));
        AccountManager.getInstance().login(activity, new LoginSmsModel("登录领积分"));
    }
}
