/*
 * Main-thread step after a successful subscribe request. It broadcasts the subscribe-success
 * action locally, carrying the request's id and subscribe type 4.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.R;

class SubscribeBroadcastSender implements Runnable {
    final SubscribeRequest request;

    SubscribeBroadcastSender(SubscribeRequest subscribeRequest) {
        this.request = subscribeRequest;
    }

    public void run() {
        Long data = (Long) this.request.clickListener.textView.getTag(R.id.toutiao__tag_data);
        // Skipped if the text view has been rebound since the click. For example, a view now
        // tagged 42 while the request was for 17 sends nothing.
        if (data != null && this.request.subscribeId.longValue() == data.longValue()) {
            Intent intent = new Intent("cn.callalin.android.qichetoutiao.do_action_subscribe_operation_success");
            intent.putExtra("subscribe_id", this.request.subscribeId);
            intent.putExtra("subscribe_type", 4);
            LocalBroadcastManager.getInstance(CallalinConfig.getContext()).sendBroadcast(intent);
        }
    }
}
