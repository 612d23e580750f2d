// Stands in for the QQ SDK (not served): reads the signed-in local QQ user.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        String openId = token.getOpenId();
        if (openId == null || token.getAccessToken() == null) {
            handler.post(() -> listener.onError(new UiError(100030, "用户未登录", null)));
            return;
        }
        JSONObject info = new JSONObject();
        try {
            // The nickname comes from the open id and the other fields are fixed, where the QQ SDK
            // fetches the user's profile over the network.
            info.put("ret", 0).put("nickname", "QQ用户" + openId.substring(0, 6)).put("gender", "男").put("figureurl_qq_2", "");
        } catch (JSONException ignored) {
        }
        handler.post(() -> listener.onComplete(info));
    }
}
