/*
 * Fetches wallet info in request() and, on success, stores it through WalletManager.setWalletInfo.
 */
package cn.callalin.android.wallet;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

final class WalletInfoCallback extends ApiCallback<WalletInfo> {

    @Override
    public WalletInfo request() throws Exception {
        return new WalletApi().getWalletInfo();
    }

    @Override
    public void onSuccess(WalletInfo walletInfo) {
        WalletManager.setWalletInfo(walletInfo);
    }

    @Override
    public void onError(int errorCode, String message, ApiResponse apiResponse) {
        // Replaces the default handler, so API errors are only logged and get no toast; other
        // exceptions still go to ApiCallback's default onException and its toast.
        LogUtils.e("Wallet", "load walletInfo error,message=" + message);
    }

    @Override
    public void onFinish() {
    }
}
