/*
 * Paged list of search results for one query and one search type, built on
 * AbstractLoadingFragment. The arguments set the query and type when the view is inflated, and
 * doSearch later replaces the query and refreshes. Each loaded page goes through mergeData, which
 * replaces the list on the first page and appends later pages, and then through updateBottomView,
 * which sets the load-more footer. The loadMore flag is cleared when a page comes back empty and
 * restored on reset, and canLoadMore uses it to gate further paging. While the fragment is
 * attached, it listens to TopicDataManager and to follow results, and the follow results patch
 * user items in place.
 */
package cn.callalin.android.saturn.search.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.core.newly.common.listener.SearchKeywordListener;
import cn.callalin.android.saturn.core.newly.search.data.SearchType;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.saturn.core.topiclist.fragment.AbstractLoadingFragment;
import cn.callalin.android.saturn.core.topiclist.widget.TopicListBottomView;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.EmptyViewHelper;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 搜索结果页面
 */
public class SearchResultFragment extends AbstractLoadingFragment<SearchItemModel> {

    /**
     * The current keyword. When it is empty or null, paging is off and the bottom view is hidden.
     */
    protected String query;
    /**
     * Chooses the no-result message and the statistics events. When it is null, both statistics
     * switches are skipped.
     */
    protected SearchType searchType;
    /**
     * Footer placed inside bottomView and created once by initBottomView. The click listeners use
     * it to show the loading state.
     */
    TopicListBottomView loadMoreView;
    private cn.callalin.android.saturn.core.newly.search.mvp.SearchAdapter searchAdapter;
    /**
     * Reset to zero on every resume, so the count that doSearch logs is per visit to the page.
     */
    private int searchAttempts;  // 记录提交搜索的尝试次数。

    /**
     * Becomes false after an empty page, and onReset sets it back to true.
     */
    private boolean loadMore = true;

    /**
     * Both listeners are registered in onAttach and removed in onDetach.
     */
    private final SearchKeywordListener dataListener = new SearchQueryListener(this);
    private final FollowingManager.OnAttentionListener attentionListener = new FollowResultListener(this);

    protected String getPageName() {
        return "车友圈页面: 搜索";
    }

    @Override
    public String getStatName() {
        return "搜索";
    }

    @Override
    protected void initHeader() {
    }

    /**
     * Stops paging and drops the footer's click listener, so a tap cannot start another load.
     */
    private void showNoMore() {
        loadMore = false;
        if (loadMoreView != null) {
            loadMoreView.setState(TopicListBottomView.State.NO_MORE);
            loadMoreView.setOnClickListener(null);
        }
    }

    /**
     * Page 0 only changes visibility. For later pages, null data means the request failed, an
     * empty list means the end, and anything else leaves the footer loading. For example, page 2
     * returning an empty list calls showNoMore.
     */
    private void updateBottomView(int page, List data) {
        if (StringUtils.isEmpty(query)) {
            bottomView.setVisibility(View.GONE);
            return;
        }
        bottomView.setVisibility(View.VISIBLE);

        if (page >= 1) {  // load more
            if (data == null) {  // 网络错误
                showLoadMoreError();
            } else {
                if (data.size() == 0) {  // 没有更多
                    showNoMore();
                } else {
                    if (loadMoreView != null) {
                        loadMoreView.setState(TopicListBottomView.State.LOADING_MORE);
                        loadMoreView.setOnClickListener(null);
                    }
                }
            }
        }
    }

    @Override
    protected void showNoNetworkView() {
        EmptyViewHelper.showEmptyView(refreshView, CallalinConfig.getContext().getString(R.string.saturn__message_no_network),
                R.drawable.saturn__empty_view_image, new NoNetworkRetryListener(this));
    }

    @Override
    protected void onLoadFinished(boolean result, boolean hasMore) {
        super.onLoadFinished(result, hasMore);
        // Only a failed load hides the soft keyboard. A successful load leaves it as it is.
        if (!result) {
            ActivityHelper.hideSoftInput(getContext(), getListView());
        }
    }

    @Override
    protected void showNoResultView() {
        // getString and getResources need the fragment to be attached, so a detached fragment
        // shows nothing.
        if (isAdded()) {
            String message;
            // The message is chosen by search type and has the query filled in. The framework's
            // empty-view text is then restyled if it is found.
            if (searchType == SearchType.ASK) {
                message = getString(R.string.saturn__search_ask_no_result, query);
            } else if (searchType == SearchType.USER) {
                message = getString(R.string.saturn__search_user_no_result, query);
            } else {
                message = getString(R.string.saturn__search_no_result, query);
            }
            EmptyViewHelper.showEmptyView(refreshView, message, R.drawable.saturn__ic_search_ask_empty, new NoResultRetryListener(this));
            TextView textView = (TextView) contentView.findViewById(R.id.ui_framework__empty_view_text);
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                textView.setGravity(Gravity.CENTER);
                textView.setLineSpacing(0, 1.3f);
                textView.setTextColor(getResources().getColor(R.color.saturn__topic_999_black));
            }
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        loadMore = true;
    }

    @Override
    protected boolean canLoadMore() {
        // An empty query never pages, whatever the loadMore flag says.
        if (StringUtils.isEmpty(query)) {
            return false;
        }
        return loadMore;
    }

    @Override
    protected void initBottomView(View bottomView) {
        // The footer is created and added only once, so later calls only reset its state to
        // loading.
        if (loadMoreView == null) {
            loadMoreView = TopicListBottomView.newInstance(getActivity());
            this.bottomView.addView(loadMoreView);
        }
        loadMoreView.setState(TopicListBottomView.State.LOADING_MORE);
    }

    @Override
    protected lib.ui.framework.paging.list.adapter.PagingListAdapter<SearchItemModel> createAdapter() {
        searchAdapter = new cn.callalin.android.saturn.core.newly.search.mvp.SearchAdapter();
        return searchAdapter;
    }

    @Override
    protected PageModel.PageMode getMode() {
        return PageModel.PageMode.PAGE;
    }

    @Override
    protected cn.callalin.android.ui.framework.fetcher.PageFetcher<SearchItemModel> createFetcher() {
        return new SearchResultFetcher(this);
    }

    /**
     * The type is stored by enum name and read back with SearchType.from in onInflated. searchType
     * must not be null here, because name() is called on it.
     */
    public static Bundle buildArguments(String query, SearchType searchType) {
        Bundle bundle = new Bundle();
        bundle.putString("extra.query", query);
        bundle.putString("extra.search.type", searchType.name());
        return bundle;
    }

    public static SearchResultFragment newInstance(Context context, String query, SearchType searchType) {
        Bundle bundle = buildArguments(query, searchType);
        // Fragment.instantiate stores the bundle as the fragment's arguments, and those are read
        // in onInflated.
        return (SearchResultFragment) instantiate(context, SearchResultFragment.class.getName(), bundle);
    }

    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState) {
        super.onInflated(rootView, savedInstanceState);
        // Pull-to-refresh is turned off, so loads start from doSearch, the retry listeners or the
        // footer.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        refreshView.setBackgroundResource(R.color.white);

        getListView().setDivider(null);
        getListView().setSelector(R.color.transparent);
        getListView().setBackgroundResource(R.color.transparent);

        // When there are no arguments, query and searchType keep their current values.
        if (getArguments() != null) {
            query = getArguments().getString("extra.query");
            searchType = SearchType.from(getArguments().getString("extra.search.type"));
        }

        if (!StringUtils.isEmpty(getPageName())) {
            ActivityHelper.onEvent(getPageName());
        }

        // TAG logs one event and starts no page timer. ALL, USER and ASK each start a page timer,
        // and onDetach ends it.
        if (searchType != null) {
            switch (searchType) {
                case ALL:
                    EventLogger.onEvent("车友圈页面：搜索");
                    EventStatistics.onPageStart("搜索页-综合Tab页");
                    EventStatistics.onEvent("搜索-提交搜索");
                    break;
                case TAG:
                    EventLogger.onEvent("车友圈页面：搜索－搜索结果页－标签");
                    break;
                case USER:
                    EventStatistics.onPageStart("搜索页-用户Tab页");
                    EventLogger.onEvent("车友圈页面：搜索－搜索结果页－用户");
                    break;
                case ASK:
                    EventStatistics.onPageStart("搜索页-问答Tab页");
                    EventStatistics.onEvent("搜索-搜索结果-点击问答tab");
                    break;
            }
        }
    }

    @Override
    protected void onPageLoaded(PageModel pageModel, List<SearchItemModel> models) {
        super.onPageLoaded(pageModel, models);
        // Scroll statistics are logged only for ALL, and only for non-empty pages numbered 1 or
        // above.
        if (searchType == SearchType.ALL && CollectionUtils.isNotEmpty(models) && pageModel.getPage() >= 1) {
            EventStatistics.onEvent("搜索页-综合Tab页-话题版块-信息流-滑动", String.valueOf(pageModel.getPage()));
        }
        updateBottomView(pageModel.getPage(), models);
    }

    @Override
    protected List<SearchItemModel> mergeData(List<SearchItemModel> currentData, List<SearchItemModel> lastData, PageModel currentModel) {
        // getMode returns PAGE in this class, so the cursor branch runs only if a subclass changes
        // the mode.
        if (getMode() == PageModel.PageMode.CURSOR) {
            return super.mergeData(currentData, lastData, currentModel);
        } else {
            // The first page replaces the list. A later page is appended to currentData, which is
            // changed in place and returned. For example, with 20 items shown, a page of 10
            // returns the same list holding 30.
            if (currentModel.getPage() == getFirstPage()) {
                return lastData;
            } else {
                currentData.addAll(lastData);
                return currentData;
            }
        }
    }

    /**
     * Hook that does nothing here. SearchTagFragment overrides it.
     */
    protected void onSearchTextChanged(String query, boolean loadMore) {
    }

    /**
     * Stores the query and empties the adapter when one was created here, then refreshes and
     * counts the attempt. For example, the third search since the last resume logs an attempt
     * count of 3, and only the first search also logs the one-attempt event.
     */
    protected void doSearch(String query) {
        this.query = query;
        if (searchAdapter != null) {
            searchAdapter.clear();
        }

        refresh();

        ActivityHelper.onEvent(getStatName() + "-提交搜索");
        // The pre-increment makes the first attempt count as 1, not 0.
        ActivityHelper.onEvent(String.format(getStatName() + "-搜索尝试次数(%d次)", ++searchAttempts));
        if (searchAttempts == 1) {
            EventStatistics.onEvent("搜索-搜索尝试次数（1次）");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TopicDataManager.getInstance().addListener(dataListener);
        FollowingManager.getInstance().addOnAttentionListener(attentionListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters both listeners so later events no longer reach this fragment. It then ends the
     * page timer that onInflated started for ALL, USER or ASK.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        TopicDataManager.getInstance().removeListener(dataListener);
        FollowingManager.getInstance().removeAttentionListener(attentionListener);
        if (searchType != null) {
            switch (searchType) {
                case ALL:
                    EventStatistics.onPageEnd("搜索页-综合Tab页");
                    break;
                case USER:
                    EventStatistics.onPageEnd("搜索页-用户Tab页");
                    break;
                case ASK:
                    EventStatistics.onPageEnd("搜索页-问答Tab页");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        searchAttempts = 0;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // An empty view left from an earlier load is hidden as soon as a new load starts.
        EmptyViewHelper.hideEmptyView(refreshView);
    }
}
