/*
 * Provides the channel's topic list to BaseListFragment. It builds a TopicListAdapter for the tag
 * topic list location, passing false as its first argument. It also builds a ChannelTopicFetcher,
 * bound to this fragment, that supplies the items.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * The community's channels.
 */
public class ChannelFragment extends BaseListFragment<TopicItemViewModel> {
    @Override
    protected PagingListAdapter<TopicItemViewModel> createAdapter() {
        return new TopicListAdapter(false, PageLocation.tagTopicList);
    }

    @Override
    protected DataFetcher<TopicItemViewModel> createFetcher() {
        return new ChannelTopicFetcher(this);
    }

    @Override
    public String getStatName() {
        // The statistics name is a fixed label, not derived from the channel being shown.
        return "频道";
    }
}
