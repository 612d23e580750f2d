/*
 * Relays the local broadcasts that report the result of sending an ask-append to an optional
 * listener. The constructor registers an AskAppendReceiver for the success and failure actions on
 * the app-wide LocalBroadcastManager. The receiver reads the listener through getListener() on
 * each broadcast. release() must be called to unregister it, or the receiver and this manager stay
 * registered.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.config.CallalinConfig;

public class AskAppendManager {
    BroadcastReceiver receiver;
    private AskAppendListener listener;

    public AskAppendManager() {
        // The receiver keeps a back-reference to this manager, so a listener set after
        // construction is still reached.
        receiver = new AskAppendReceiver(this);
        IntentFilter intentFilter = new IntentFilter("cn.callalin.android.saturn.ACTION_SEND_ASK_APPEND_SUCCESS");
        intentFilter.addAction("cn.callalin.android.saturn.ACTION_SEND_ASK_APPEND_FAILURE");
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).registerReceiver(receiver, intentFilter);
    }

    /**
     * 设置回调监听
     *
     * @param listener 回调监听
     */
    public void setListener(AskAppendListener listener) {
        // The listener may be set or replaced at any time; a broadcast that arrives while it is
        // null is dropped.
        this.listener = listener;
    }

    /**
     * 释放广播
     */
    public void release() {
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).unregisterReceiver(receiver);
    }

    /**
     * 获取监听器
     */
    public AskAppendListener getListener() {
        return listener;
    }

    public interface AskAppendListener {
        void onPublishSuccess(long topicId);

        void onFail();
    }
}
