package cn.callalin.android.saturn.common.topic.listener;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.core.newly.common.listener.TypedListener;

/**
 * Hears a topic list of the given fragment scroll; dy: its first visible position.
 */
public interface TopicListScrollListener extends TypedListener {
    void onTopicListScroll(ListView listView, int dy, Fragment fragment);
}
