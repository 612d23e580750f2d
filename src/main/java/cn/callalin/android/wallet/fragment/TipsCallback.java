/*
 * Loads withdrawal tip lines from the server and shows them, one per line, in the withdraw
 * screen's tips view. Failures are only logged, which leaves the view as it was.
 */
package cn.callalin.android.wallet.fragment;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

import java.util.List;

class TipsCallback extends ApiCallback<List<String>> {
    final WithdrawFragment withdrawFragment;

    TipsCallback(WithdrawFragment withdrawFragment) {
        this.withdrawFragment = withdrawFragment;
    }

    @Override
    public void onError(int errorCode, String errorMessage, ApiResponse rawResponse) {
        LogUtils.d("Wallet", errorMessage);
    }

    @Override
    public void onSuccess(List<String> tips) {
        // An empty list keeps whatever text the tips view already shows.
        if (CollectionUtils.isEmpty(tips)) {
            return;
        }
        String tipsText = StringUtils.join(tips, "\n");
        // The built-in fallback applies only when the list is non-empty but joins to an empty
        // string, for example a single empty entry.
        if (StringUtils.isEmpty(tipsText)) {
            tipsText = "1.提现正常将于5-7个工作日到账，遇周末或者节假日到账时间顺延。";
        }
        withdrawFragment.tipsView.setText(tipsText);
    }

    @Override
    public List<String> request() throws Exception {
        return new WalletApi().getTips();
    }
}
