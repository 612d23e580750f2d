/*
 * Sends outgoing requests to WeChat from a short-lived activity. initSelf reads the share channel
 * to pick the chat or timeline scene, then creates and registers the API. It then dispatches on
 * launch type: 0 sends an auth request, 1 shares the payload, 2 sends a subscribe-message request
 * and 3 launches a mini program. Requests carry the listener id in their transaction or reserved
 * field, so the entry activity can find the listener again. Shares that need an image go through
 * loadImageAndRun, with runnables that call back into sendMediaMessage or sendRequest. The static
 * launchFor methods build the intents for types 2 and 3.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.share.refactor.ShareManager;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.share.callalin_share_sdk.contract.ShareExtraData;
import cn.callalin.android.share.callalin_share_sdk.data.MediaExtraData;
import cn.callalin.android.share.callalin_share_sdk.data.ShareData;
import cn.callalin.android.share.callalin_share_sdk.data.WXLaunchProgramData;
import cn.callalin.android.share.callalin_share_sdk.data.WXProgramData;
import cn.callalin.android.share.callalin_share_sdk.data.WXSubscribeMessage;
import cn.callalin.android.share.refactor.ShareType;
import share.sdk.core.platform.internal.image.ThumbHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXAssistActivity extends BaseAssistActivity {
    /**
     * Static, so a subscribe message outlives this activity and can be fetched with
     * takePendingSubscribe. It holds at most one entry, because it is cleared before each put and
     * on each take.
     */
    private static LongSparseArray<WXSubscribeMessage> pendingSubscribes;
    private IWXAPI wxApi;
    /**
     * The chat scene when the channel is 1, the timeline scene for any other value; subscribe
     * requests use it too.
     */
    private int scene;

    @Override
    protected void releaseResources() {
        // Detaches only if initSelf got far enough to create the API.
        IWXAPI wxApi = this.wxApi;
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    protected void initSelf(@Nullable Bundle bundle) {
        if (bundle == null) {
            onShareFail(-2, new Exception("initSelf fail"));
            return;
        }
        // A missing channel defaults to 1, so a plain intent shares to chat; channel 2, for
        // example, gives the timeline.
        shareChannel = bundle.getInt("BaseAssistActivity.share_type", 1);
        scene = shareChannel == 1 ?
                SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi = WXAPIFactory.createWXAPI(this, appId);
        wxApi.registerApp(appId);
        // Type 1 with null share data falls through to the failure branch, as does any type
        // outside 0 to 3.
        if (launchType == 0) {
            sendAuthRequest();
        } else if (launchType == 1 && shareData != null) {
            doShare();
        } else if (launchType == 2) {
            sendSubscribeMessage((WXSubscribeMessage) bundle.getSerializable("WXAssistActivity.subscribe"));
        } else if (launchType == 3) {
            sendLaunchProgram((WXLaunchProgramData) bundle.getParcelable("WXAssistActivity.launch.program"));
        } else {
            onShareFail(-2, new Exception("wrong type: " + launchType));
        }
    }

    private void sendAuthRequest() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The transaction carries the listener id as text; WXEntryBaseActivity.parseCallback turns
        // it back into a number to find the callback.
        req.transaction = String.valueOf(listenerId);
        wxApi.sendReq(req);
        // Finishes straight after sending; responses are handled by WXEntryBaseActivity, not here.
        finish();
    }

    private void doShare() {
        ShareExtraData extraData = shareData.getExtraData();
        // Mini-program extra data overrides the share type only in the chat scene; in the timeline
        // scene the switch below decides.
        if (scene == SendMessageToWX.Req.WXSceneSession && extraData instanceof WXProgramData) {
            shareProgram(shareData, (WXProgramData) extraData);
            return;
        }
        ShareType shareType = shareData.getShareType();
        switch (shareType) {
            case SHARE_MUSIC:
                shareMusic();
                break;
            case SHARE_VIDEO:
                shareVideo();
                break;
            case SHARE_IMAGE:
                shareImage();
                break;
            case SHARE_TEXT:
                shareTextOrWebpage();
                break;
            case SHARE_WEBPAGE:
                shareTextOrWebpage();
                break;
            // Other share types send nothing and do not finish here.
            default:
                break;
        }
    }

    private void shareImage() {
        final String path = shareData.getShareImagePath();
        final String imageUrl = shareData.getShareImageUrl();
        // Either a path or a URL is enough; only both being empty is rejected.
        if (StringUtils.isEmpty(path) && StringUtils.isEmpty(imageUrl)) {
            onShareFail(-2,
                    new IllegalArgumentException("share image with empty imageUrl & imagePath"));
            return;
        }
        loadImageAndRun(new WXShareImageRunnable(this));
    }

    private void shareTextOrWebpage() {
        loadImageAndRun(new WXShareWebpageRunnable(this));
    }

    private void shareMusic() {
        // Music needs MediaExtraData to supply the media URL; any other extra data fails with an
        // argument error. shareVideo follows the same rule.
        if (shareData.getExtraData() instanceof MediaExtraData) {
            final WXMusicObject music = new WXMusicObject();
            music.musicUrl = ((MediaExtraData) shareData.getExtraData()).getMediaUrl();
            shareMediaObject(music);
        } else {
            onShareFail(-2,
                    new IllegalArgumentException("please share music with MediaExtraData"));
        }
    }

    private void shareVideo() {
        if (shareData.getExtraData() instanceof MediaExtraData) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = ((MediaExtraData) shareData.getExtraData()).getMediaUrl();
            shareMediaObject(video);
        } else {
            onShareFail(-2,
                    new IllegalArgumentException("please share video with MediaExtraData"));
        }
    }

    private void shareMediaObject(WXMediaMessage.IMediaObject mediaObject) {
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        msg.title = shareData.getTitle();
        msg.description = shareData.getContent();
        // Music and video shares skip loadImageAndRun, so the thumbnail uses whatever image path
        // the share data already held.
        msg.thumbData = ThumbHelper.getThumbData(shareData.getShareImagePath());
        sendMediaMessage(msg);
    }

    private void sendSubscribeMessage(WXSubscribeMessage message) {
        // Stamps the listener id on the message and parks it under that id, replacing any earlier
        // pending message.
        message.setListenerId(listenerId);
        if (pendingSubscribes == null) {
            pendingSubscribes = new LongSparseArray<>();
        }
        pendingSubscribes.clear();
        pendingSubscribes.put(listenerId, message);
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = scene;
        req.openId = appId;
        // The template id comes from config; a null entry becomes the text "null" through
        // String.valueOf.
        req.templateID = String.valueOf(ShareManager.getInstance().getConfig().get("wechat_share_templateID"));
        // Subscribe requests carry the listener id in reserved rather than in transaction.
        req.reserved = String.valueOf(listenerId);
        sendRequest(req);
    }

    private void sendLaunchProgram(WXLaunchProgramData program) {
        // Launches the mini program given by the data's id, path and type, tagged with the
        // listener id.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = program.getId();
        req.path = program.getPath();
        req.miniprogramType = program.getMiniprogramType();
        req.transaction = String.valueOf(listenerId);
        sendRequest(req);
    }

    private void shareProgram(final ShareData shareData, WXProgramData programData) {
        // The runnable receives the same share data as the field and always targets the chat
        // scene, whatever the current scene is.
        loadImageAndRun(new WXShareProgramRunnable(this, programData, shareData));
    }

    /**
     * Package-private so the share runnables can wrap any media message with the listener id and
     * the current scene.
     */
    void sendMediaMessage(WXMediaMessage message) {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(listenerId);
        req.message = message;
        req.scene = scene;
        sendRequest(req);
    }

    /**
     * Finishes only when sending does not throw; on an exception it logs and calls the base
     * releaseResources instead of finishing.
     */
    void sendRequest(BaseReq baseReq) {
        try {
            wxApi.sendReq(baseReq);
            finish();
        } catch (Exception e) {
            LogUtils.e("exception", e);
            super.releaseResources();
        }
    }

    public static void launchForSubscribe(Context context, WXSubscribeMessage subscribe, long listenerId, String appId) {
        Intent i = new Intent(context, WXAssistActivity.class);
        // Starting an activity from a non-activity context needs the NEW_TASK flag.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("BaseAssistActivity.listenerId", listenerId);
        i.putExtra("BaseAssistActivity.appId", appId);
        // Launch type 2 sends initSelf to sendSubscribeMessage, which reads the message back from
        // the extra below.
        i.putExtra("BaseAssistActivity.launch_type", 2);
        i.putExtra("WXAssistActivity.subscribe", subscribe);
        context.startActivity(i);
    }

    public static void launchForProgram(Context context, WXLaunchProgramData program, long listenerId, String appId) {
        Intent i = new Intent(context, WXAssistActivity.class);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra("BaseAssistActivity.listenerId", listenerId);
        i.putExtra("BaseAssistActivity.appId", appId);
        // Launch type 3 sends initSelf to sendLaunchProgram, which reads this parcelable extra.
        i.putExtra("BaseAssistActivity.launch_type", 3);
        i.putExtra("WXAssistActivity.launch.program", program);
        context.startActivity(i);
    }

    @Nullable
    static WXSubscribeMessage takePendingSubscribe(long id) {
        // Returns the message only if it is stored under the given id, but clears the map either
        // way. For example, with a message stored under 5, take(7) returns null and the message
        // under 5 is gone.
        if (pendingSubscribes != null) {
            WXSubscribeMessage result = pendingSubscribes.get(id);
            pendingSubscribes.clear();
            return result;
        }
        return null;
    }
}
