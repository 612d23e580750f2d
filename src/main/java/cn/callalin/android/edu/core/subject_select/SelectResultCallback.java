/*
 * ResultCallback that receives a Boolean, such as the one ActivityResultForwarder passes. On true,
 * it sets RESULT_OK with the "__KEY_RESULT__" flag on the host's activity and finishes it.
 */
package cn.callalin.android.edu.core.subject_select;

import android.content.Intent;

import cn.callalin.android.edu.core.callback.ResultCallback;

/**
 * Passes a successful subject selection back to the caller and closes the host activity.
 */
public final class SelectResultCallback implements ResultCallback {
    final SelectSubjectLauncher host;

    public void onResult(boolean success) {
        // A false result leaves the activity open and its result unset.
        if (success) {
            Intent data = new Intent();
            data.putExtra("__KEY_RESULT__", true);
            this.host.activity.setResult(-1, data);
            this.host.activity.finish();
        }
    }

    @Override
    public void onCallback(Object obj) {
        onResult(((Boolean) obj).booleanValue());
    }

    SelectResultCallback(SelectSubjectLauncher host) {
        this.host = host;
    }
}
