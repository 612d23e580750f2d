/*
 * Request callback that fetches the real withdrawal amount for one entered amount. It writes a fee
 * summary into the withdraw screen's message view, replacing the placeholder that calculateFee
 * set. Errors go to a toast and the debug log instead.
 */
package cn.callalin.android.wallet.fragment;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.model.RealAmountInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

class FeeCallback extends ApiCallback<RealAmountInfo> {
    final WithdrawFragment withdrawFragment;
    final float amount;

    FeeCallback(WithdrawFragment withdrawFragment, float amount) {
        this.withdrawFragment = withdrawFragment;
        this.amount = amount;
    }

    @Override
    public void onSuccess(RealAmountInfo realAmountInfo) {
        // A null result returns early, which leaves the placeholder text on screen.
        if (realAmountInfo == null) {
            return;
        }

        // The text is built in three steps: the fee tip, then the collector note only when the fee
        // is positive, then the real-amount tip; a fee of 0 yields just the two tips.
        String errorText = StringUtils.getString(R.string.wallet__extra_cost_tip, realAmountInfo.getFee());

        // 支付宝提现的费率，由支付宝直接收取
        if (realAmountInfo.getFee() > 0) {
            errorText = errorText + "（由支付宝收取）";
        }

        errorText = errorText + StringUtils.getString(R.string.wallet__real_amount_tip, realAmountInfo.getRealAmount());
        withdrawFragment.errorMessageView.setText(errorText);
    }

    @Override
    public RealAmountInfo request() throws Exception {
        return new WalletApi().getRealAmount(amount);
    }

    @Override
    public void onError(int errorCode, String errorMessage, ApiResponse rawResponse) {
        ToastUtils.showToast(errorMessage);
        LogUtils.d("Wallet", errorMessage);
    }
}
