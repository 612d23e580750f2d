/*
 * Starts a top-up through an external pay channel. request builds a PaymentRequest from
 * PayActivity's order fields, with the cached key as app id and the channel's name as pay type,
 * and asks WalletApi.recharge for a RechargeInfo. onSuccess turns its order number and content
 * into a PayRequest for the same channel and hands it to PayManager.pay. Errors show the status
 * message, exceptions exit with NETWORK_ERROR, and onFinish hides the loading view.
 */
package cn.callalin.android.wallet.activity;

import android.view.View;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.pay.PayChannel;
import cn.callalin.android.pay.PayManager;
import cn.callalin.android.pay.PayRequest;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.model.RechargeInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;
import cn.callalin.android.wallet.request.request.PaymentRequest;

class PayRechargeCallback extends ApiCallback<RechargeInfo> {

    final PayActivity activity;
    final PayChannel channel;

    PayRechargeCallback(PayActivity activity, PayChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public RechargeInfo request() throws Exception {
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setUserId(activity.userId);
        paymentRequest.setMoney(String.valueOf(activity.amount));
        paymentRequest.setSubSource(activity.orderId);
        paymentRequest.setSendDesc(activity.description);
        paymentRequest.setSource(activity.source);
        paymentRequest.setCallbackUrl(activity.callbackUrl);
        // Unlike the balance transfer, no password is set; instead the app id comes from
        // WalletManager's cached key and the pay type from the chosen channel.
        paymentRequest.setAppId(WalletManager.getCachedKey());
        paymentRequest.setPayType(channel.getName());
        return new WalletApi().recharge(paymentRequest);
    }

    @Override
    public void onSuccess(RechargeInfo rechargeInfo) {
        // Passing the constructor's channel again keeps the client payment on the same channel the
        // server order was created for.
        PayRequest payRequest = new PayRequest(rechargeInfo.getOrderNumber(),
                rechargeInfo.getContent(), null, null, channel);
        PayManager.pay(activity, payRequest);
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
        // An exception, unlike a server error, closes the payment screen instead of only showing a
        // message.
        PayActivity.exit(activity, PayActivity.ExitReason.NETWORK_ERROR);
    }

}
