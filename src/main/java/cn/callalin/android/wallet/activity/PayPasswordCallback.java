/*
 * Pays from the wallet balance: request builds a PaymentRequest from PayActivity's order fields
 * plus the entered password and passes it to WalletApi.transfer. A true result broadcasts
 * ACTION_PAY_SUCCESS and closes the activity with RESULT_OK, while false clears the password view
 * so the user can enter it again. Server errors show the status message on the activity,
 * exceptions exit PayActivity with NETWORK_ERROR, and onFinish hides the verifying view.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;
import cn.callalin.android.wallet.request.request.PaymentRequest;

class PayPasswordCallback extends ApiCallback<Boolean> {

    final PayActivity activity;
    final String password;

    PayPasswordCallback(PayActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public Boolean request() throws Exception {
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setUserId(activity.userId);
        // The amount is turned into text with String.valueOf, so its format follows Java's default
        // conversion for the field's type rather than a fixed number of decimals.
        paymentRequest.setMoney(String.valueOf(activity.amount));
        paymentRequest.setSubSource(activity.orderId);
        paymentRequest.setSendDesc(activity.description);
        paymentRequest.setPassword(password);
        paymentRequest.setSource(activity.source);
        paymentRequest.setCallbackUrl(activity.callbackUrl);
        return new WalletApi().transfer(paymentRequest);
    }

    @Override
    public void onSuccess(Boolean aBoolean) {

        // On false the activity stays open with an empty password, so the user can type six new
        // digits.
        if (aBoolean) {
            Intent intent = new Intent();
            intent.setAction("cn.callalin.android.pay.ACTION_PAY_SUCCESS");
            CallalinConfig.getContext().sendBroadcast(intent);

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.passwordView.clearPassword();
        }
    }

    @Override
    public void onError(int errorCode, String statusMsg, ApiResponse response) {
        // super.onError is not called here, so only the activity's showError reacts to the
        // message.
        activity.showError(statusMsg);
    }

    @Override
    public void onFinish() {
        activity.verifyingView.setVisibility(View.GONE);
    }

    @Override
    public void onException(Exception e) {
        // Any exception from request ends the whole payment screen with NETWORK_ERROR instead of
        // leaving it open for a retry.
        PayActivity.exit(activity, PayActivity.ExitReason.NETWORK_ERROR);
    }

}
