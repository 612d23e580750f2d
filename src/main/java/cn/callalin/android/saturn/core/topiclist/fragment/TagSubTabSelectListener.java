/*
 * Handles a sub-tab selection by storing the tab, reloading the list, and logging the tab's event.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.SubTab;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.shared.tag.view.subtab.SubTabBar;

class TagSubTabSelectListener implements SubTabBar.OnSubTabSelectedListener {

    final BaseTopicListFragment fragment;

    TagSubTabSelectListener(BaseTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubTabSelected(SubTab tag, int position) {
        // Other SubTab kinds are ignored.
        if (tag instanceof TagSubTab) {
            fragment.listParams.setSelectedTag((TagSubTab) tag);
            // The list is reset before refreshTopics, so the old tab's items are not kept
            // alongside the new ones.
            fragment.resetList();
            fragment.refreshTopics();
            try {
                // The stat is logged only for tabs that have an event name.
                if (StringUtils.isNotEmpty(tag.getEvent())) {
                    EventStatistics.logEvent(tag.getEvent(),
                            String.valueOf(fragment.listParams.getTagDetailJsonData().getTagId()),
                            String.valueOf(fragment.listParams.getTagDetailJsonData().getTagType())
                    );
                }
            } catch (Exception e) {
                // An exception here, for example from missing tag detail, is only logged. The tab
                // switch made above stays in effect.
                e.printStackTrace();
            }
        }
    }

}
