/*
 * Changes the wallet's bound phone number by passing the activity's password, new phone and code
 * to WalletApi.modifyPhone. On success it logs, patches and reloads the cached wallet info, shows
 * a toast and broadcasts MODIFY_BIND_PHONE_SUCCESS, then sets RESULT_OK and finishes the activity.
 * On error it keeps the base handling and adds an analytics event for three error codes. onFinish
 * hides the loading view.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;
import android.content.Intent;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;
import cn.callalin.android.wallet.util.WalletLogHelper;

/**
 * 修改绑定手机号
 *
 */
class ModifyBindPhoneCallback extends ApiCallback<Void> {

    final ModifyBindPhoneActivity activity;

    ModifyBindPhoneCallback(ModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void request() throws Exception {
        // Arguments go as password, phone, code, and this order must match modifyPhone's
        // parameters.
        new WalletApi().modifyPhone(activity.password, activity.phone, activity.code);
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        WalletLogHelper.logEvent(WalletLogHelper.Event.MODIFY_BIND_PHONE_SUCCESS);
        // The cached info, if present, is updated in place first so readers see the new phone at once.
        // loadWalletInfo is then called.
        WalletInfo walletInfo = WalletManager.getWalletInfo();
        if (walletInfo != null) {
            // Only the phone is patched, and only when a cached info exists; with no cache, the
            // reload below is the only update.
            walletInfo.setPhone(activity.phone);
        }
        WalletManager.loadWalletInfo();
        ToastUtils.showToast("修改手机号成功");
        CallalinConfig.getContext().sendBroadcast(new Intent("cn.callalin.android.wallet.action.MODIFY_BIND_PHONE_SUCCESS"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String statusMsg, ApiResponse response) {
        // The base handling runs first, so the codes below only add a log event on top of it and
        // never replace it.
        super.onError(errorCode, statusMsg, response);
        // Only 6006, 6005 and 6007 log anything extra, mapping to the EXPIRED, INVALID and FROZEN
        // events in that order; any other code gets just the base handling.
        if (errorCode == 6006) {
            WalletLogHelper.logEvent(WalletLogHelper.Event.MODIFY_BIND_PHONE_ERROR_CODE_EXPIRED);
        } else if (errorCode == 6005) {
            WalletLogHelper.logEvent(WalletLogHelper.Event.MODIFY_BIND_PHONE_ERROR_CODE_INVALID);
        } else if (errorCode == 6007) {
            WalletLogHelper.logEvent(WalletLogHelper.Event.MODIFY_BIND_PHONE_ERROR_CODE_FROZEN);
        }
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

}
