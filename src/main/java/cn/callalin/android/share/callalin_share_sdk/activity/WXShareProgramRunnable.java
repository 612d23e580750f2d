/*
 * Builds a WeChat mini-program share card and sends it to a chat. The fallback webpage URL,
 * program id and page path come from the program data. The title, description and cover thumbnail
 * come from the share data. The request carries the activity's listener id and goes through
 * sendRequest, which finishes the activity once sending succeeds.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.share.callalin_share_sdk.data.ShareData;
import cn.callalin.android.share.callalin_share_sdk.data.WXProgramData;
import share.sdk.core.platform.internal.image.ThumbHelper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

class WXShareProgramRunnable implements Runnable {
    final WXAssistActivity activity;
    final WXProgramData programData;
    final ShareData shareData;


    WXShareProgramRunnable(WXAssistActivity activity, WXProgramData programData, ShareData shareData) {
        this.activity = activity;
        this.programData = programData;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = programData.getWebpageUrl();
        // 没有网页链接时使用分享的点击链接
        if (StringUtils.isEmpty(miniProgram.webpageUrl)) {
            miniProgram.webpageUrl = shareData.getClickUrl();
        }
        // Debug builds set the program type to 2; otherwise the object's default is kept.
        if (CallalinConfig.isDebug()) {
            miniProgram.miniprogramType = 2;
        }
        miniProgram.userName = programData.getId(); // 小程序原始id
        miniProgram.path = programData.getPath(); // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = shareData.getTitle(); // 小程序消息title
        msg.description = shareData.getContent(); // 小程序消息desc
        msg.thumbData = ThumbHelper.getProgramThumbData(shareData.getShareImagePath()); // 小程序消息封面图片
        // 发送请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(activity.listenerId);
        req.message = msg;
        // The scene is fixed to chat, ignoring the activity's scene field.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        activity.sendRequest(req);
    }
}
