/*
 * Changes the trade password by sending the activity's old and new passwords to
 * WalletApi.modifyPassword. On success it logs an event, shows a toast, broadcasts
 * MODIFY_PASSWORD_SUCCESS through the app context, then returns RESULT_OK and finishes the
 * activity. onFinish hides the activity's loading view.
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
 * 修改交易密码
 *
 */
class ModifyPasswordCallback extends ApiCallback<Void> {

    final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void request() throws Exception {
        // Old password first, then new, matching modifyPassword's parameter order; swapping them
        // would send the wrong values.
        new WalletApi().modifyPassword(activity.oldPassword, activity.newPassword);
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        WalletLogHelper.logEvent(WalletLogHelper.Event.MODIFY_PASSWORD_SUCCESS);
        ToastUtils.showToast("修改交易密码成功");
        // Receivers match on this exact action string, and it is sent before finish() while the
        // activity still exists.
        CallalinConfig.getContext().sendBroadcast(new Intent("cn.callalin.android.wallet.action.MODIFY_PASSWORD_SUCCESS"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

}
