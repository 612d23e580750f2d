package cn.callalin.android.jifen.lib;

import cn.callalin.android.jifen.lib.data.JifenEventResult;

/**
 * Told of each event sent: the server's result, or null once queued events were sent.
 */
public interface JifenEventListener {
    void onResult(JifenEventResult result);

    void onError();
}
