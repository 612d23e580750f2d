/*
 * Takes the amount and password when it is built and sends them through WalletApi.withdraw. On
 * success it shows a toast, reloads the cached wallet, and closes the activity; onFinish hides its
 * dialog.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

/**
 * Withdraws the amount to the fund account; on success the wallet is reloaded and the screen
 * closes with RESULT_OK.
 */
class WithdrawCallback extends ApiCallback<Void> {
    final WithdrawActivity activity;
    final float amount;
    final String password;

    WithdrawCallback(WithdrawActivity activity, float amount, String password) {
        this.activity = activity;
        this.amount = amount;
        this.password = password;
    }

    @Override
    public Void request() throws Exception {
        new WalletApi().withdraw(amount, password);
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        ToastUtils.showToast("提现申请已提交");
        // Reloaded instead of adjusted here, so the cached balance after the withdrawal comes from
        // the server.
        WalletManager.loadWalletInfo();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }
}
