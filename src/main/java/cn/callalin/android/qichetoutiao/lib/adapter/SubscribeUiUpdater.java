/*
 * Main-thread step that renders a subscription result on the text view. It sets the label and left
 * icon, stores the flag under toutiao__tag_item, then calls the adapter's updateSubscribeView.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import cn.callalin.android.qichetoutiao.lib.R;

class SubscribeUiUpdater implements Runnable {
    final SubscribeStatusQuery statusQuery;
    final boolean subscribed;

    SubscribeUiUpdater(SubscribeStatusQuery subscribeStatusQuery, boolean subscribed) {
        this.statusQuery = subscribeStatusQuery;
        this.subscribed = subscribed;
    }

    public void run() {
        // The result is dropped if the view is hidden or now tagged with another id, so a rebound
        // row keeps its own state.
        if (this.statusQuery.textView.isShown()) {
            Long data = (Long) this.statusQuery.textView.getTag(R.id.toutiao__tag_data);
            if (data != null && this.statusQuery.subscribeId == data.longValue()) {
                if (this.subscribed) {
                    // The subscribed state uses a fixed label and clears all compound drawables,
                    // while the other branch adds the attention icon on the left.
                    this.statusQuery.textView.setText("已关注");
                    this.statusQuery.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    this.statusQuery.textView.setText("关注");
                    this.statusQuery.textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toutiao__video_attention, 0, 0, 0);
                }
                // This stored flag is what SubscribeClickListener reads and SubscribeRequest
                // negates on the next click.
                this.statusQuery.textView.setTag(R.id.toutiao__tag_item, Boolean.valueOf(this.subscribed));
                this.statusQuery.adapter.updateSubscribeView(this.statusQuery.textView);
            }
        }
    }
}
