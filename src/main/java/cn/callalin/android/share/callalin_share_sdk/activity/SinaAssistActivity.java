/*
 * Drives a Weibo share from an assist activity. initSelf installs the Weibo SDK with the
 * configured redirect URL, registers a share handler, then chooses a path by share type. Text and
 * webpage shares go through loadImageAndRun. Image shares with a path or URL do the same. Each
 * uses a runnable that builds and sends the message once the image step calls it; every other type
 * fails at once. Results arrive as a new intent, which the handler turns into the Weibo callbacks
 * that lead to the base class's success, fail and cancel paths.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.callalin.android.share.refactor.ShareManager;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.share.refactor.ShareType;
import share.sdk.core.platform.internal.image.ThumbHelper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

public class SinaAssistActivity extends BaseAssistActivity implements WbShareCallback {
    /**
     * Created in initSelf. The share runnables send through it, and onNewIntent uses it to deliver
     * Weibo results.
     */
    WbShareHandler shareHandler;

    @Override
    protected void initSelf(@Nullable Bundle bundle) {
        // A null bundle ends the share as a failure before the SDK is touched.
        if (bundle == null) {
            onShareFail(-2, new NullPointerException("initSelf with null Bundle"));
            return;
        }
        WbSdk.install(this, new AuthInfo(this, appId, getRedirectUrl(),
                "email," +
                        "direct_messages_read," +
                        "direct_messages_write," +
                        "friendships_groups_read," +
                        "friendships_groups_write," +
                        "statuses_to_me_read," +
                        "follow_app_official_microblog," +
                        "invitation_write"));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // A missing payload only calls finish here, unlike the failure branches around it.
        if (shareData == null) {
            finish();
            return;
        }
        if (shareData.getShareType() == ShareType.SHARE_WEBPAGE || shareData.getShareType() == ShareType.SHARE_TEXT) {
            // 分享纯文本或一张网页的情况
            postShareText();
        } else if (shareData.getShareType() == ShareType.SHARE_IMAGE) {
            // 分享图片的情况
            shareImage();
        } else {
            // 剩下的情况微博不支持
            onShareFail(-2,
                    new UnsupportedOperationException("unsupported share type: " + shareData.getShareType()));
        }
    }

    private String getRedirectUrl() {
        // Reads the redirect URL from the share manager config; String.valueOf turns a null entry
        // into the text "null" rather than throwing.
        return String.valueOf(ShareManager.getInstance().getConfig().get("weibo_share_redirectUrl"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }

    // 微博sdk的回调
    @Override
    public void onWbShareSuccess() {
        onShareSuccess();
    }

    // 微博sdk的回调
    @Override
    public void onWbShareFail() {
        onShareFail(-2, new Exception("unknown fail from sina sdk"));
    }

    // 微博sdk的回调
    @Override
    public void onWbShareCancel() {
        onShareCancel();
    }

    private void shareImage() {
        // Fails only when both the local path and the remote URL are empty; either one lets the
        // image step run.
        if (StringUtils.isEmpty(shareData.getShareImagePath()) && StringUtils.isEmpty(shareData.getShareImageUrl())) {
            onShareFail(-2, new IllegalArgumentException("share image with null image url or path"));
        } else {
            loadImageAndRun(new SinaShareImageRunnable(this));
        }
    }

    private void postShareText() {
        // Text shares also go through the image step, because shareTextAndWebpage reads the image
        // path for the thumbnail.
        loadImageAndRun(new SinaShareTextRunnable(this));
    }

    /**
     * Called by SinaShareTextRunnable. It sends the content as text, plus a webpage card with a
     * fresh GUID, the title, the content as description and a thumbnail.
     */
    final void shareTextAndWebpage() {
        TextObject textObject = new TextObject();
        textObject.text = shareData.getContent();
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = shareData.getTitle();
        webpageObject.description = shareData.getContent();
        // The click URL becomes the card's action link only when the content exists and does not
        // already contain it. For example, content "read X" with click URL "X" leaves actionUrl
        // unset.
        if (shareData.getContent() != null && shareData.getClickUrl() != null
                && !shareData.getContent().contains(shareData.getClickUrl())) {
            webpageObject.actionUrl = shareData.getClickUrl();
        }
        webpageObject.thumbData = ThumbHelper.getThumbData(shareData.getShareImagePath());
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = textObject;
        weiboMessage.mediaObject = webpageObject;
        shareHandler.shareMessage(weiboMessage, false);
    }
}
