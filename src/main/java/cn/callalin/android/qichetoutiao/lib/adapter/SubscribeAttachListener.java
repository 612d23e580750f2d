/*
 * Ties a subscribe button's broadcast receiver to its view's window attachment. One
 * SubscribeReceiver is created per listener. It is registered with the local broadcast manager for
 * the subscribe-success action on attach and unregistered on detach, so only attached views react
 * to subscription changes.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;

class SubscribeAttachListener implements View.OnAttachStateChangeListener {
    final ArticleListAdapter adapter;
    BroadcastReceiver receiver;
    final TextView textView;
    final long subscribeId;

    SubscribeAttachListener(ArticleListAdapter adapter, TextView textView, long subscribeId) {
        this.adapter = adapter;
        this.textView = textView;
        this.subscribeId = subscribeId;
        this.receiver = new SubscribeReceiver(this);
    }

    public void onViewAttachedToWindow(View view) {
        // This action must match the one SubscribeBroadcastSender sends, or attached views never
        // refresh.
        IntentFilter intentFilter = new IntentFilter("cn.callalin.android.qichetoutiao.do_action_subscribe_operation_success");
        CallalinConfig.getLocalBroadcastManager().registerReceiver(this.receiver, intentFilter);
    }

    public void onViewDetachedFromWindow(View view) {
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(this.receiver);
    }
}
