/*
 * Receiver for the subscribe-success broadcast. When the broadcast id matches the text view's id
 * tag, it asks the adapter to reload that view's subscribe state.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.qichetoutiao.lib.R;

class SubscribeReceiver extends BroadcastReceiver {
    final SubscribeAttachListener attachListener;

    SubscribeReceiver(SubscribeAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches no view unless one is tagged -1.
        long subscribeID = intent.getLongExtra("subscribe_id", -1);
        Long data = (Long) this.attachListener.textView.getTag(R.id.toutiao__tag_data);
        if (data != null && data.longValue() == subscribeID) {
            this.attachListener.adapter.loadSubscribeState(this.attachListener.textView, data);
        }
    }
}
