/*
 * Lists the newest community topics with a TopicListAdapter and a LatestTopicFetcher, reported
 * under its own statistics name. A map cache is emptied whenever the fragment's view is destroyed.
 */
package cn.callalin.android.saturn.owners.home.community;

import cn.callalin.android.saturn.core.topiclist.fragment.BaseListFragment;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;

import java.util.HashMap;

import lib.ui.framework.paging.list.adapter.PagingListAdapter;

import org.jetbrains.annotations.NotNull;

public class LatestTopicFragment extends BaseListFragment {

    // ========== start of cache
    private HashMap cache;

    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }
    // ========== end of cache

    @NotNull
    @Override
    protected PagingListAdapter<TopicItemViewModel> createAdapter() {
        return new TopicListAdapter(false, null);
    }

    @NotNull
    @Override
    protected DataFetcher<TopicItemViewModel> createFetcher() {
        return new LatestTopicFetcher();
    }

    @NotNull
    @Override
    public String getStatName() {
        return "车友社区首页-最新";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cache entries are dropped after the base class has finished destroying the view.
        clearCache();
    }
}
