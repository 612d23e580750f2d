/*
 * Forwards ask-append result broadcasts to the owning AskAppendManager's current listener, and
 * does nothing when no listener is set.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AskAppendReceiver extends BroadcastReceiver {
    final AskAppendManager manager;

    AskAppendReceiver(AskAppendManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The success action is matched by suffix and the failure action by exact equality. A
        // broadcast without the __topic_id__ extra reaches onPublishSuccess with topic id 0.
        if (intent.getAction().endsWith("cn.callalin.android.saturn.ACTION_SEND_ASK_APPEND_SUCCESS")) {
            if (manager.getListener() != null) {
                manager.getListener().onPublishSuccess(intent.getLongExtra("__topic_id__", 0));
            }
        } else if (intent.getAction().equals("cn.callalin.android.saturn.ACTION_SEND_ASK_APPEND_FAILURE")) {
            if (manager.getListener() != null) {
                manager.getListener().onFail();
            }
        }
    }
}
