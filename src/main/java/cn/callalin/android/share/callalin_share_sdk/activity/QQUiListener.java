/*
 * Adapts QQ SDK UI events to the QQ activity. Completion passes the object cast to JSONObject. An
 * error becomes a failure carrying the SDK error code and message. Cancel is forwarded directly.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQUiListener implements IUiListener {
    final QQAssistActivity activity;

    QQUiListener(QQAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        activity.onQQComplete((JSONObject) o);
    }

    @Override
    public void onError(UiError uiError) {
        activity.onShareFail(uiError.errorCode, new Exception(uiError.errorMessage));
    }

    @Override
    public void onCancel() {
        activity.onShareCancel();
    }
}
