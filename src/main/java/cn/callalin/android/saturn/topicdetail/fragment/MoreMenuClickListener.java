/*
 * Click handler for the more button. It shows the given menu with the host activity, the topic's
 * JSON data and the data service, and reads both from the fragment at click time so the menu gets
 * the current data.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailMoreMenu;

class MoreMenuClickListener implements View.OnClickListener {
    final TopicDetailFragment fragment;
    final TopicDetailMoreMenu menu;

    MoreMenuClickListener(TopicDetailFragment fragment, TopicDetailMoreMenu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show(fragment.getActivity(), fragment.dataService.getTopicDetailJsonData(), fragment.dataService);
    }
}
