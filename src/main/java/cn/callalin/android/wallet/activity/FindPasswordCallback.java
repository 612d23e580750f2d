/*
 * Sends the verification code and new trade password from FindPasswordActivity to
 * WalletApi.setPassword. On success it logs an event, shows a toast and broadcasts the
 * FIND_PASSWORD_SUCCESS action through the app context so other components can react. It then
 * returns RESULT_OK and finishes the activity, and onFinish hides the activity's loading view.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;
import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;
import cn.callalin.android.wallet.util.WalletLogHelper;

/**
 * 找回交易密码
 *
 */
class FindPasswordCallback extends ApiCallback<Void> {

    final FindPasswordActivity activity;

    FindPasswordCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void request() throws Exception {
        new WalletApi().setPassword(activity.code, activity.password);
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        WalletLogHelper.logEvent(WalletLogHelper.Event.FIND_PASSWORD_SUCCESS);
        ToastUtils.showToast("找回交易密码成功");
        // The broadcast is sent before finish() while the activity still exists; receivers match
        // on this exact action string, so it must stay in step with them.
        CallalinConfig.getContext().sendBroadcast(new Intent("cn.callalin.android.wallet.action.FIND_PASSWORD_SUCCESS"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

}
