/*
 * Click handler that scrolls the topic detail fragment's list back to the top through
 * ActivityHelper.scrollToTop.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.utils.ActivityHelper;

class ScrollToTopClickListener implements View.OnClickListener {
    final TopicDetailFragment fragment;

    ScrollToTopClickListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.scrollToTop(fragment.recyclerView);
    }
}
