/*
 * Carries one scroll event from the hot event fragment to listeners of type TOPIC_LIST_SCROLL.
 * Each listener receives the fragment's list view, the first visible position captured at
 * construction and the fragment itself.
 */
package cn.callalin.android.saturn.core.refactor.hot;

import androidx.annotation.NonNull;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerCallback;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerType;
import cn.callalin.android.saturn.common.topic.listener.TopicListScrollListener;

class TopicScrollListener implements ListenerCallback<TopicListScrollListener> {
    final HotEventFragment hotEventFragment;
    final int val$firstVisibleItem;

    TopicScrollListener(HotEventFragment hotEventFragment, int val$firstVisibleItem) {
        this.hotEventFragment = hotEventFragment;
        this.val$firstVisibleItem = val$firstVisibleItem;
    }

    @Override
    public ListenerType getType() {
        return ListenerType.TOPIC_LIST_SCROLL;
    }

    @Override
    public void call(@NonNull TopicListScrollListener listener) {
        // The list view is read when the callback runs, while the position was fixed when this
        // object was built.
        listener.onTopicListScroll(hotEventFragment.getListView(), val$firstVisibleItem, hotEventFragment);
    }
}
