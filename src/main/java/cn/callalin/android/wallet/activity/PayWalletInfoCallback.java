/*
 * Loads the wallet info that decides how PayActivity pays. The result is stored on the activity
 * and in WalletManager, then one path is chosen: Alipay if the activity asked for it, exit if the
 * account is frozen, balance payment behind the password layout when a password exists and the
 * balance covers the amount, otherwise the channel list for a recharge. Errors show the status
 * message, exceptions exit with NETWORK_ERROR, and onFinish hides the loading view.
 */
package cn.callalin.android.wallet.activity;

import android.view.View;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.pay.PayChannel;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

class PayWalletInfoCallback extends ApiCallback<WalletInfo> {

    final PayActivity activity;

    PayWalletInfoCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public WalletInfo request() throws Exception {
        return new WalletApi().getWalletInfo();
    }

    @Override
    public void onSuccess(WalletInfo info) {
        activity.walletInfo = info;
        WalletManager.setWalletInfo(activity.walletInfo);
        // The Alipay path skips the frozen and balance checks entirely.
        if (activity.useAlipay) {
            activity.passwordLayout.setVisibility(View.GONE);
            PayActivity.startPay(activity, PayChannel.ALIPAY_APP);
        } else {
            // The return stops the balance and recharge branches below once the frozen account has
            // triggered exit.
            if (activity.walletInfo.getAccountFrozen()) {
                PayActivity.exit(activity, PayActivity.ExitReason.ACCOUNT_FROZEN);
                return;
            }
            // The balance must be at least the amount: with balance 50 and amount 50,
            // Float.compare gives 0 and the wallet pays; with 49.99 it is negative and the
            // recharge branch runs. A wallet without a password also goes to recharge.
            if (activity.walletInfo.getHasPassword()
                    && Float.compare(activity.walletInfo.getAccount(), activity.amount) >= 0) {
                activity.passwordLayout.setVisibility(View.VISIBLE);
                PayActivity.startWalletPay(activity, PaymentChannelActivity.PaymentChannel.WALLET_BALANCE);
            } else {
                // The flag is set before showChannels, so it is already true when the channel list
                // appears.
                activity.rechargeRequired = true;
                activity.showChannels(true);
            }
        }
    }

    @Override
    public void onError(int errorCode, String statusMsg, ApiResponse response) {
        activity.showError(statusMsg);
    }

    @Override
    public void onFinish() {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onException(Exception e) {
        PayActivity.exit(activity, PayActivity.ExitReason.NETWORK_ERROR);
    }

}
