/*
 * Shows the paged feed for one board and reports page start, page end and later-page scroll events
 * to EventStatistics. The board id comes from the fragment's arguments. The base list fragment
 * builds requests and fetching through createRequest and createFetcher. A ContentGatherPageFetcher
 * is kept in dataService and reset on each refresh.
 */
package cn.callalin.android.saturn.owners.contentgather;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.owners.common.BaseListFragment;
import cn.callalin.android.saturn.owners.contentgather.data.ContentGatherPageFetcher;
import cn.callalin.android.saturn.owners.home.request.HomeListRequest;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;

import lib.android.ui.page.base.request.core.ListRequest;

import java.util.List;

/**
 * 内容板块聚合页
 */
public class ContentGatherFragment extends BaseListFragment<JXItemViewModel> {

    String boardId; // 板块id
    ContentGatherPageFetcher dataService;

    @Override
    protected ListRequest createRequest() {
        return new HomeListRequest(
                130,
                false,
                true);
    }

    @Override
    protected DataFetcher<JXItemViewModel> createFetcher() {
        return new ContentGatherListFetcher(this);
    }

    @Override
    protected void onPageLoaded(List<JXItemViewModel> items) {
        super.onPageLoaded(items);
        // Only pages after the first count as a scroll: loading page 3 sends the event with "3",
        // while the initial page sends nothing.
        if (currentPage > 1) {
            EventStatistics.onEvent("内容板块聚合页-信息流-滑动", String.valueOf(currentPage));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onPageEnd in onDestroy. The board id sent there is null when no
        // arguments were given.
        EventStatistics.onPageStart("内容板块聚合页");
        Bundle arguments = getArguments();
        if (arguments != null) {
            boardId = arguments.getString("key_broad_id");
        }
        // Created once per fragment instance and reused across refreshes; onRefresh resets it
        // instead of replacing it.
        dataService = new ContentGatherPageFetcher();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventStatistics.onPageEnd("内容板块聚合页", this.boardId);
    }

    @Override
    protected void onRefresh() {
        // The reset runs before the base refresh starts loading again.
        dataService.reset();
        super.onRefresh();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setPageBackgroundColor(getResources().getColor(R.color.saturn__theme_bg_grey));
    }
}
