/*
 * Base fragment for paged article lists. Pull-down, load-more and first-load callbacks all go
 * through loadData, which sets the paging state (pageNo, cursor, requestMode, hasMore) and starts
 * a PageTask. The task sets loading while it runs, and asks loadInBackground for a page before
 * falling back to fetchPage. It then hands the list to onDataLoaded or onLoadFailed, which update
 * the adapter, hasMore and the cursor that fetchPage can read for the next page.
 */
package cn.callalin.android.qichetoutiao.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.qichetoutiao.lib.BaseChannelFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleListAdapter;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;
import cn.callalin.android.qichetoutiao.lib.widget.CommonPullToAdRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of articles: pulled down it reloads the first page, near its end it loads the next
 * (pages follow the cursor, the id of the last row). A tapped row opens its article or video.
 */
public abstract class ArticleListFragment extends BaseChannelFragment implements AdapterView.OnItemClickListener,
        CommonPullToAdRefreshListView.OnPullDownListener, CommonPullToAdRefreshListView.OnLoadMoreListener,
        CommonPullToAdRefreshListView.OnAdapterCreateListener, CommonPullToAdRefreshListView.OnFirstLoadListener {
    public CommonPullToAdRefreshListView listContainer;
    public ListView listView;
    public ArticleListAdapter adapter;
    /** True while a page is being loaded. */
    protected boolean loading;
    /**
     * Article id of the last row that has an id, as text; set to null on a refresh, so the first
     * page is the newest.
     */
    protected String cursor;
    /** 1 the first page, 2 a following one. */
    protected int requestMode = 1;
    /**
     * 1 after a refresh and one more for each next page; it steps back when a next page fails.
     */
    private int pageNo;
    /**
     * Makes the next successful page replace all rows even when it is not page 1; cleared once
     * used.
     */
    private boolean resetList;
    /**
     * Cleared when a page comes back shorter than getPageSize() or by disableLoadMore(); only a
     * refresh sets it again.
     */
    private boolean hasMore = true;

    /** One page from the server. */
    protected abstract List<ArticleListEntity> fetchPage(int pageNo) throws Exception;

    /** Another source for a page (e.g. the local store); null lets fetchPage load it. */
    protected Object loadInBackground(int pageNo) throws Exception {
        // PageTask uses the result only when it is a List, so anything else, null included, makes
        // it call fetchPage.
        return loadListInBackground(pageNo);
    }

    protected List<ArticleListEntity> loadListInBackground(int pageNo) throws Exception {
        return null;
    }

    protected void readArguments() {
    }

    protected void initExtraView(View view) {
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected int getItemStyle() {
        return 0;
    }

    protected long getCategoryId() {
        return 0;
    }

    /** Names the request; an answer for an older name is dropped. */
    protected String getRequestTag() {
        return "";
    }

    public String getPageKey() {
        return getClass().getSimpleName();
    }

    public int getPageSize() {
        // A page shorter than this ends load-more; e.g. 20 asked and 13 returned turns hasMore
        // false.
        return 20;
    }

    /**
     * Gets the list, code 0 and the request tag; returning true skips onDataLoaded, leaving the
     * rows and cursor unchanged.
     */
    protected boolean shouldDropResult(List<ArticleListEntity> list, int code, String msg) {
        return false;
    }

    protected void setResetList(boolean reset) {
        resetList = reset;
    }

    protected void disableLoadMore() {
        hasMore = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__news_page_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer = view.findViewById(R.id.articleList);
        listView = listContainer.getListView();
        listContainer.setPullDown(canPullRefresh);
        listContainer.setEmptyTextInfo("暂无数据，请稍后重试~");
        initExtraView(view);
        adapter = new ArticleListAdapter(getActivity(), getCategoryId(), getItemStyle());
        listView.setOnItemClickListener(this);
        listContainer.setOnPrimaryListener(this, this, this, this);
    }

    @Override
    public ListAdapter OnAdapterCreate() {
        return adapter;
    }

    /** Posted, so a subclass's own first load in onActivityCreated comes first. */
    @Override
    public void onFirstLoad() {
        listView.post(() -> {
            // Loads only if the fragment still lives and has no rows yet, so a list a subclass
            // already filled is not reloaded.
            if (!isDestroyed() && adapter.getCount() == 0) {
                loadData(true);
            }
        });
    }

    @Override
    public void onPullDownRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /** Dropped while a page is loading, and for a next page when there is none. */
    protected void loadData(boolean refresh) {
        // A refresh is refused only while loading; a next page also needs hasMore and
        // isLoadMoreEnabled().
        if (loading || (!refresh && (!hasMore || !isLoadMoreEnabled()))) {
            return;
        }
        // A refresh resets all paging state, hasMore included, so a list that had run out can page
        // again.
        if (refresh) {
            pageNo = 1;
            cursor = null;
            requestMode = 1;
            hasMore = true;
        } else {
            // pageNo advances before the request and onLoadFailed moves it back; e.g. with pages 1
            // and 2 loaded, a failed page 3 returns pageNo to 2.
            pageNo++;
            requestMode = 2;
        }
        // pageNo and the tag are copied into the task, so later field changes do not touch this
        // request.
        ApiTasks.execute(new PageTask(this, pageNo, getRequestTag()));
    }

    protected void onDataLoaded(List<ArticleListEntity> list, int pageNo) {
        // A null answer counts as an empty page: on page 1 it empties the list and stops
        // load-more.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pageNo == 1 || resetList) {
            resetList = false;
            adapter.setData(list);
        } else {
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (list.size() < getPageSize()) {
            hasMore = false;
        }
        // The cursor follows the merged rows, so the next load-more starts after the last article
        // shown.
        updateCursor();
        listContainer.showFinishView(CommonPullToAdRefreshListView.FinishType.SUCCESS, pageNo == 1
                ? CommonPullToAdRefreshListView.RefreshType.PULL_DOWN : CommonPullToAdRefreshListView.RefreshType.LOAD_MORE, null);
    }

    protected void onLoadFailed(int pageNo) {
        // A failed first page restores the cursor, which loadData cleared, from the rows still
        // shown.
        if (pageNo > 1) {
            this.pageNo--;
        } else {
            updateCursor();
        }
        listContainer.showFinishView(CommonPullToAdRefreshListView.FinishType.FAILURE, pageNo == 1
                ? CommonPullToAdRefreshListView.RefreshType.PULL_DOWN : CommonPullToAdRefreshListView.RefreshType.LOAD_MORE, null);
    }

    /** The cursor is the id of the last article in the list (rows without an id are skipped). */
    private void updateCursor() {
        List<ArticleListEntity> data = adapter.getData();
        // Walks back from the end, skipping rows whose id is 0 or less; e.g. ids 31, 27, 0 give
        // "27". If no row has an id, the cursor keeps its old value.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getArticleId() > 0) {
                cursor = String.valueOf(data.get(i).getArticleId());
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views count in position, so they are subtracted; a tap on a header or footer
        // falls outside the range and is ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index < 0 || index >= adapter.getCount()) {
            return;
        }
        ArticleListEntity entity = adapter.getItem(index);
        if (entity.isAd || entity.getArticleId() <= 0) {
            return;
        }
        adapter.onArticleOpened(entity);
        UrlOpenUtils.openArticle(getActivity(), entity);
    }

    private static class PageTask extends ApiContext<ArticleListFragment, List<ArticleListEntity>> {
        private final int pageNo;
        private final String tag;

        PageTask(ArticleListFragment fragment, int pageNo, String tag) {
            super(fragment);
            this.pageNo = pageNo;
            this.tag = tag;
        }

        /**
         * Set on start and cleared in onApiFinished after either success or failure, so loadData
         * accepts requests again.
         */
        @Override
        public void onApiStarted() {
            get().loading = true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<ArticleListEntity> request() throws Exception {
            Object data = get().loadInBackground(pageNo);
            return data instanceof List ? (List<ArticleListEntity>) data : get().fetchPage(pageNo);
        }

        @Override
        public void onApiSuccess(List<ArticleListEntity> data) {
            if (!get().shouldDropResult(data, 0, tag)) {
                get().onDataLoaded(data, pageNo);
            }
        }

        @Override
        public void onApiFailure(Exception exception) {
            super.onApiFailure(exception);
            get().onLoadFailed(pageNo);
        }

        @Override
        public void onApiFinished() {
            get().loading = false;
        }
    }
}
