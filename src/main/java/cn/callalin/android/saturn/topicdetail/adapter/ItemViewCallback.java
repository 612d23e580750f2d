/*
 * Turns a row's change notice into a full redraw of the topic detail adapter.
 */
package cn.callalin.android.saturn.topicdetail.adapter;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.module.topic.detail.item.TopicItemViewFactory;

/**
 * A row changed what it shows: the list draws again.
 */
class ItemViewCallback implements TopicItemViewFactory.ItemCallback {
    final TopicDetailAdapter adapter;

    ItemViewCallback(TopicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChanged() {
        // Posted rather than called directly, so the redraw runs where ToastUtils.post sends it
        // and not on the notifying thread.
        ToastUtils.post(adapter::notifyDataSetChanged);
    }
}
