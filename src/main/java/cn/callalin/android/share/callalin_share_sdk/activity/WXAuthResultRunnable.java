package cn.callalin.android.share.callalin_share_sdk.activity;

import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;

/**
 * Reports the WeChat login on the main thread; a null result means the code exchange failed.
 */
class WXAuthResultRunnable implements Runnable {
    final WXEntryBaseActivity activity;
    final ShareResult result;

    WXAuthResultRunnable(WXEntryBaseActivity activity, ShareResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (result == null) {
            activity.onShareFail(-2, new Exception("weixin auth failed"));
        } else {
            activity.onShareSuccess(result);
        }
    }
}
