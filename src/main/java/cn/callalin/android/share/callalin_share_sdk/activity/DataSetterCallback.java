/*
 * Stores a string result as the activity's share image path, then runs the completion action, so
 * the next step reads the updated path.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import androidx.annotation.Nullable;

import cn.callalin.android.share.callalin_share_sdk.contract.StringCallback;

class DataSetterCallback implements StringCallback<String> {
    final BaseAssistActivity activity;
    final Runnable onDone;
    DataSetterCallback(BaseAssistActivity activity, Runnable onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public void onResult(@Nullable String s) {
        activity.shareData.setShareImagePath(s);
        // Runs only after the path is set, so the action sees the new value.
        onDone.run();
    }
}
