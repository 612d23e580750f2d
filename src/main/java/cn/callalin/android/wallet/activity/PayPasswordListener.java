/*
 * Starts a wallet-balance transfer once PayActivity's password view reports a complete entry.
 */
package cn.callalin.android.wallet.activity;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.wallet.view.PasswordView;

class PayPasswordListener implements PasswordView.PasswordInputListener {
    final PayActivity activity;

    PayPasswordListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        // All three must hold: non-empty, exactly six characters, and channel WALLET_BALANCE; a
        // five-digit entry or any other channel does nothing.
        if (!StringUtils.isEmpty(password)
                && password.length() == 6
                && activity.paymentChannel == PaymentChannelActivity.PaymentChannel.WALLET_BALANCE) {
            activity.transfer(password);
        }
    }
}
