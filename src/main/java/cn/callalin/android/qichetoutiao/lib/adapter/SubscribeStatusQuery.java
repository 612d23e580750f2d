/*
 * Background lookup in SubscribeManager of whether an id is subscribed with type 4. The answer
 * goes to SubscribeUiUpdater on the main thread along with the text view to update.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.widget.TextView;

import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.android.qichetoutiao.lib.SubscribeManager;

class SubscribeStatusQuery implements Runnable {
    final ArticleListAdapter adapter;
    final long subscribeId;
    final TextView textView;

    SubscribeStatusQuery(ArticleListAdapter adapter, long subscribeId, TextView textView) {
        this.adapter = adapter;
        this.subscribeId = subscribeId;
        this.textView = textView;
    }

    public void run() {
        // The id is passed as its decimal string, for example 17 becomes "17".
        boolean subscribed = SubscribeManager.getInstance().isSubscribed(this.subscribeId + "", 4);
        MainThreadUtils.post(new SubscribeUiUpdater(this, subscribed));
    }
}
