package cn.callalin.android.saturn.core.refactor.hot;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerCallback;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerType;
import cn.callalin.android.saturn.common.topic.listener.TopicListScrollListener;

/**
 * Passes the list and the first visible position to every topic-list scroll listener.
 */
class TopicScrollListener implements ListenerCallback<TopicListScrollListener> {
    final HotEventFragment this$0;
    /**
     * Captured at the time of the scroll, so listeners see that position and not a later one.
     */
    final int val$firstVisibleItem;

    TopicScrollListener(HotEventFragment this$0, int val$firstVisibleItem) {
        this.this$0 = this$0;
        this.val$firstVisibleItem = val$firstVisibleItem;
    }

    @Override
    public ListenerType getType() {
        return ListenerType.TOPIC_LIST_SCROLL;
    }

    @Override
    public void call(@NonNull TopicListScrollListener listener) {
        listener.onTopicListScroll(this$0.getListView(), val$firstVisibleItem, this$0);
    }
}
