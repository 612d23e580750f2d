/*
 * Builds and sends a Weibo image message for SinaAssistActivity when the image step runs it. Text
 * is attached only when the content is non-empty, and the image is given by the share image path.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import cn.callalin.android.core.utils.StringUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

class SinaShareImageRunnable implements Runnable {
    final SinaAssistActivity activity;
    SinaShareImageRunnable(SinaAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (StringUtils.isNotEmpty(activity.shareData.getContent())) {
            TextObject textObject = new TextObject();
            textObject.text = activity.shareData.getContent();
            weiboMessage.textObject = textObject;
        }
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = activity.shareData.getShareImagePath();
        weiboMessage.imageObject = imageObject;
        // Sends through the activity's handler, so initSelf must have created it first.
        activity.shareHandler.shareMessage(weiboMessage, false);
    }
}
