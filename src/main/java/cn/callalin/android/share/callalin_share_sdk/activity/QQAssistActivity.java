/*
 * Creates a Tencent instance for appId and then, depending on launchType, starts a QQ login or
 * prepares a share. A share first makes sure the image is a local file, then builds the QQ or
 * Qzone parameter bundle. A login answer sets the open id and token on the instance, fetches the
 * user profile and turns it into an MCUserInfo inside a ShareResult.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import cn.callalin.android.account.api.data.Gender;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.share.callalin_share_sdk.data.MCUserInfo;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;

/**
 * Relays a share (channel 1 to QQ friends, else to Qzone) or a login (launchType 0) to the QQ SDK
 * and reports its answer.
 */
public class QQAssistActivity extends BaseAssistActivity {
    private Tencent tencent;
    /**
     * Passed to login, both share calls and onActivityResultData, so every answer from the QQ SDK
     * except the profile fetch reaches this one listener.
     */
    private final IUiListener uiListener = new QQUiListener(this);

    @Override
    protected void initSelf(@Nullable Bundle bundle) {
        // Without extras there is no app id or share data, so the attempt fails with code -2 and
        // finishes.
        if (bundle == null) {
            onShareFail(-2, new Exception("initSelf fail"));
            return;
        }
        shareChannel = bundle.getInt("BaseAssistActivity.share_type", 1);
        tencent = Tencent.createInstance(appId, getApplicationContext());
        // Launch type 0 logs in; 1 shares, but only when share data is present; anything else
        // fails with -2.
        if (launchType == 0) {
            tencent.login(this, "get_simple_userinfo", uiListener);
        } else if (launchType == 1 && shareData != null) {
            // Same test as loadImageAndRun: with a local path or no URL, the share goes ahead at
            // once with the path, which may be null.
            if (StringUtils.isNotEmpty(shareData.getShareImagePath()) || StringUtils.isEmpty(shareData.getShareImageUrl())) {
                onResultLoaded(shareData.getShareImagePath());
            } else {
                loadImage(shareData.getShareImageUrl(), new QQResultCallback(this));
            }
        } else {
            onShareFail(-2, new Exception("wrong type: " + launchType));
        }
    }

    /** The share image is ready (null when there is none or it failed to load). */
    final void onResultLoaded(@Nullable String imagePath) {
        Bundle params = new Bundle();
        if (shareChannel == 1) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, shareData.getTitle());
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareData.getContent());
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareData.getClickUrl());
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
            tencent.shareToQQ(this, params, uiListener);
        } else {
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareData.getTitle());
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareData.getContent());
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareData.getClickUrl());
            ArrayList<String> images = new ArrayList<>();
            // Qzone takes a list of images; without a path the list stays empty rather than
            // holding null.
            if (imagePath != null) {
                images.add(imagePath);
            }
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
            tencent.shareToQzone(this, params, uiListener);
        }
    }

    /** A share is done; a login goes on to read the QQ user. */
    final void onQQComplete(org.json.JSONObject o) {
        // Only a login (launchType 0) needs the returned JSON; any completed share is reported as
        // success at once.
        if (launchType != 0) {
            onShareSuccess();
            return;
        }
        // The open id and token must be set before getQQToken, because the UserInfo request is
        // built from that token.
        tencent.setOpenId(o.optString("openid"));
        tencent.setAccessToken(o.optString("access_token"), o.optString("expires_in"));
        QQInfoCallback infoCallback = new QQInfoCallback(this);
        // An error or a cancel of the profile fetch becomes a null result, which onInfoLoaded
        // reports as failure.
        new UserInfo(this, tencent.getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object info) {
                infoCallback.onResult(String.valueOf(info));
            }

            @Override
            public void onError(UiError uiError) {
                infoCallback.onResult(null);
            }

            @Override
            public void onCancel() {
                infoCallback.onResult(null);
            }
        });
    }

    /** The QQ user as JSON, or null when it could not be read. */
    final void onInfoLoaded(@Nullable String info) {
        JSONObject json = info == null ? null : JSON.parseObject(info);
        if (json == null || json.getIntValue("ret") != 0) {
            onShareFail(-2, new Exception("qq user info failed"));
            return;
        }
        // Only one exact gender string maps to Female; any other value, including null, becomes
        // Male.
        MCUserInfo user = new MCUserInfo()
                .setNickname(json.getString("nickname"))
                .setAvatar(json.getString("figureurl_qq_2"))
                .setGender("女".equals(json.getString("gender")) ? Gender.Female : Gender.Male)
                .setOpenId(tencent.getOpenId())
                .setAccessToken(tencent.getAccessToken());
        user.setAppId(appId);
        onShareSuccess(new ShareResult(user));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK answers through this activity's result; forwarding the result lets the SDK
        // parse the data and call uiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }
}
