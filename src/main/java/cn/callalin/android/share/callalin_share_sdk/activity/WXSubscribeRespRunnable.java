/*
 * Recovers the listener id from reserved, takes the matching pending subscription, then on the
 * main thread points the activity at that callback and reports the outcome.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.share.callalin_share_sdk.data.WXSubscribeMessage;

/**
 * Matches WeChat's subscribe answer to the pending subscription by the id in reserved; "confirm"
 * counts as success.
 */
class WXSubscribeRespRunnable implements Runnable {
    final WXEntryBaseActivity activity;
    final SubscribeMessage.Resp resp;

    WXSubscribeRespRunnable(WXEntryBaseActivity activity, SubscribeMessage.Resp resp) {
        this.activity = activity;
        this.resp = resp;
    }

    @Override
    public void run() {
        long id = activity.parseListenerId(resp.reserved);
        WXSubscribeMessage message = WXAssistActivity.takePendingSubscribe(id);
        ToastUtils.post(() -> {
            // The activity's listenerId and callback are replaced with those parsed from reserved,
            // so the report reaches this subscription's listener.
            activity.listenerId = id;
            activity.callback = activity.parseCallback(resp.reserved);
            // A missing pending message or any action other than confirm is reported as a cancel,
            // never as a failure.
            if (message != null && "confirm".equals(resp.action)) {
                message.setOpenId(resp.openId);
                message.setAction(resp.action);
                message.setScene(resp.scene);
                activity.onShareSuccess();
            } else {
                activity.onShareCancel();
            }
        });
    }
}
