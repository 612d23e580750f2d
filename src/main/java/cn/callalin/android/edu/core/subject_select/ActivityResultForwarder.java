/*
 * Listens for activity results and, when request 1001 ends with RESULT_OK (-1), reads the boolean
 * "__KEY_RESULT__" extra and hands it, boxed, to the stored ResultCallback.
 */
package cn.callalin.android.edu.core.subject_select;

import android.content.Intent;

import cn.callalin.android.core.activity.OnActivityResultListener;
import cn.callalin.android.edu.core.callback.ResultCallback;

/**
 * Forwards the result flag of request 1001 to the given callback.
 */
final class ActivityResultForwarder implements OnActivityResultListener {
    final ResultCallback callback;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored, so the callback fires only on
        // success. When the extra is absent, its value defaults to false.
        if (requestCode == 1001 && resultCode == -1) {
            boolean z = data.getBooleanExtra("__KEY_RESULT__", false);
            // A null callback is tolerated, and the result is then dropped.
            if (this.callback != null) {
                this.callback.onCallback(Boolean.valueOf(z));
            }
        }
    }

    ActivityResultForwarder(ResultCallback callback) {
        this.callback = callback;
    }
}
