// Stands in for the QQ SDK and the QQ app (not here): the app's local QQ account signs in, and a
// share with a title and a target URL is accepted; answers arrive on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private final QQToken token;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.token = new QQToken(appId);
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context.getApplicationContext());
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false here, where the QQ SDK returns true for its own request codes and delivers
        // the answer to the listener; in this stub answers are posted straight from login and the
        // share calls.
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = context.getSharedPreferences("qq_app", Context.MODE_PRIVATE).getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            context.getSharedPreferences("qq_app", Context.MODE_PRIVATE).edit().putString("openid", openId).apply();
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0).put("openid", openId).put("access_token", UUID.randomUUID().toString()).put("expires_in", "7776000");
        } catch (JSONException ignored) {
        }
        HANDLER.post(() -> listener.onComplete(answer));
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    private void answerShare(Bundle params, IUiListener listener) {
        if (TextUtils.isEmpty(params.getString("title")) || TextUtils.isEmpty(params.getString("targetUrl"))) {
            HANDLER.post(() -> listener.onError(new UiError(-6, "传入参数有误!", null)));
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException ignored) {
        }
        HANDLER.post(() -> listener.onComplete(answer));
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // expiresIn is ignored here, where the QQ SDK keeps it as the token's lifetime.
        token.setAccessToken(accessToken);
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public QQToken getQQToken() {
        return token;
    }
}
