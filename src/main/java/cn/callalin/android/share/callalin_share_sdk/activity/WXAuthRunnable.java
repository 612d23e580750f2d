/*
 * Exchanges a WeChat auth code for a result, running through CallalinConfig.execute as started by
 * WXEntryBaseActivity. The requested result goes to postResult after the progress dialog is
 * dismissed. If anything throws, the dialog is dismissed and null is posted instead.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import android.app.ProgressDialog;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;
import share.sdk.core.platform.internal.auth.AuthCodeRequester;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

class WXAuthRunnable implements Runnable {

    final WXEntryBaseActivity activity;
    final SendAuth.Resp authResp;
    final ProgressDialog dialog;

    WXAuthRunnable(WXEntryBaseActivity activity, SendAuth.Resp authResp, ProgressDialog dialog) {
        this.activity = activity;
        this.authResp = authResp;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ShareResult result;
        try {
            result = new AuthCodeRequester().requestByCode(authResp.code);
            dialog.dismiss();
            activity.postResult(result);
        } catch (Exception e) {
            LogUtils.e("exception", e);
            dialog.dismiss();
            // postResult accepts null, which marks the failed exchange.
            activity.postResult(null);
        }
    }
}
