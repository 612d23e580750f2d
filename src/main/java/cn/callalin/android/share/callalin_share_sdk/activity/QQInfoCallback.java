/*
 * Forwards a string result, which may be null, unchanged to the QQ activity's info-loaded handler;
 * it keeps no state except the activity.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import androidx.annotation.Nullable;

import cn.callalin.android.share.callalin_share_sdk.contract.StringCallback;

class QQInfoCallback implements StringCallback<String> {
    final QQAssistActivity activity;

    QQInfoCallback(QQAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@Nullable String s) {
        activity.onInfoLoaded(s);
    }
}
