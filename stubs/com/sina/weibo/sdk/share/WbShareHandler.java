// Stands in for the Weibo SDK and the Weibo app (not here): a message with text or an image is
// posted, anything else refused; the answer comes back to the caller as a new intent, as the app's.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String KEY_ERR_CODE = "_weibo_resp_errcode";
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return WbSdk.isInstalled();
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        boolean hasText = message.textObject != null && !TextUtils.isEmpty(message.textObject.text);
        boolean hasImage = message.imageObject != null && !TextUtils.isEmpty(message.imageObject.imagePath);
        Intent answer = new Intent(activity, activity.getClass()).putExtra(KEY_ERR_CODE, hasText || hasImage ? 0 : 2);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                new Instrumentation().callActivityOnNewIntent(activity, answer);
            }
        });
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        switch (intent.getIntExtra(KEY_ERR_CODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            case 2:
                callback.onWbShareFail();
                break;
            default:
                break;
        }
    }
}
