/*
 * Wraps the fund-account save for WithdrawAccountManageActivity. It takes account, name and
 * password from the activity's fields when the request runs, not when the callback is built. On
 * success it updates the cached wallet and finishes the activity with the values; onFinish hides
 * the activity's dialog.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;
import android.content.Intent;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

/**
 * Saves the fund account; on success the cached wallet holds it and the caller gets it back
 * under withdraw_account and withdraw_account_name.
 */
class WithdrawAccountCallback extends ApiCallback<Void> {
    final WithdrawAccountManageActivity activity;

    WithdrawAccountCallback(WithdrawAccountManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void request() throws Exception {
        // The activity's fields are read here, at run time, so they must be set before the
        // callback is executed.
        new WalletApi().setFundAccount(activity.account, activity.name, activity.password);
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        WalletInfo walletInfo = WalletManager.getWalletInfo();
        // With no cached wallet the local update is skipped, but the result is still returned to
        // the caller.
        if (walletInfo != null) {
            walletInfo.setFundAccount(activity.account);
            walletInfo.setFundName(activity.name);
        }
        ToastUtils.showToast("提现账户已保存");
        Intent data = new Intent();
        data.putExtra("withdraw_account", activity.account);
        data.putExtra("withdraw_account_name", activity.name);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onFinish() {
        // hideLoading does nothing when no dialog is showing, so this is harmless if none was
        // shown.
        activity.hideLoading();
    }
}
