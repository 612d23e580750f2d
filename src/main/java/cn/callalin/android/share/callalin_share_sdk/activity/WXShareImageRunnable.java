/*
 * Sends a WeChat image message built from the share image path through sendMediaMessage, which
 * adds the listener id and scene; no title, description or thumbnail is set.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

class WXShareImageRunnable implements Runnable {
    final WXAssistActivity activity;

    WXShareImageRunnable(WXAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WXImageObject image = new WXImageObject();
        image.setImagePath(activity.shareData.getShareImagePath());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;
        activity.sendMediaMessage(msg);
    }
}
