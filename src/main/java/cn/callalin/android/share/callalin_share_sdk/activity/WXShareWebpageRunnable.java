/*
 * Sends a WeChat webpage card via sendMediaMessage. The card links to the share click URL and has
 * the title, the content as description, and a thumbnail from the share image path. Both text and
 * webpage share types use it.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import share.sdk.core.platform.internal.image.ThumbHelper;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class WXShareWebpageRunnable implements Runnable {
    final WXAssistActivity activity;
    WXShareWebpageRunnable(WXAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = activity.shareData.getClickUrl();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = activity.shareData.getTitle();
        msg.description = activity.shareData.getContent();
        msg.thumbData = ThumbHelper.getThumbData(activity.shareData.getShareImagePath());
        activity.sendMediaMessage(msg);
    }
}
