/*
 * Topic list scroll listener tied to one fragment and registered under the topic-list-scroll type.
 * It forwards the list view and scroll offset to the owning tag detail activity.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.common.topic.listener.TopicListScrollListener;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerType;

class TagTopicListScrollListener implements TopicListScrollListener {
    final TagDetailActivity activity;
    final Fragment fragment;

    TagTopicListScrollListener(TagDetailActivity tagDetailActivity, Fragment fragment) {
        this.activity = tagDetailActivity;
        this.fragment = fragment;
    }

    @Override
    public void onTopicListScroll(ListView listView, int dy, Fragment fragment) {
        // Scrolls from any other fragment are dropped, and so are scrolls while the activity's
        // visible flag is false. The fragment match is by identity, not equals.
        if (fragment == this.fragment && this.activity.visible) {
            this.activity.onTopicListScrolled(listView, dy);
        }
    }

    @Override
    public ListenerType getType() {
        return ListenerType.TOPIC_LIST_SCROLL;
    }
}
