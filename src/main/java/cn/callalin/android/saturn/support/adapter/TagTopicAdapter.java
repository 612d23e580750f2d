package cn.callalin.android.saturn.support.adapter;

import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.shared.tag.view.subtab.SubTabBar;

/**
 * A tag's topic rows (with their tags when showTags); listener: the tag page's sub-tab choice.
 */
public class TagTopicAdapter extends TopicListAdapter {
    final boolean showManage;
    final SubTabBar.OnSubTabSelectedListener listener;

    public TagTopicAdapter(boolean showTags, boolean showManage, SubTabBar.OnSubTabSelectedListener listener) {
        super(showTags, PageLocation.tagTopicList);
        this.showManage = showManage;
        this.listener = listener;
    }
}
