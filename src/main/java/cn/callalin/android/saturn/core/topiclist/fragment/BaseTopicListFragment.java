/*
 * Shows a tag's topics as a cursor-paged list, with a header holding a top image and a sub-tab
 * bar, and a footer link to the Q&A area. The tag id comes from the fragment arguments through
 * parseParams; pages come from TagTopicFetcher, and loadTopics returns null until the tag's data
 * sits in listParams. When that data arrives, onTagDetailLoaded posts the sub-tab setup and a
 * ReloadRunnable to the main thread. A local receiver for deleted topics and a PublishManager
 * listener are registered in onCreate and removed in onDestroy, and each scroll is passed on to
 * TopicDataManager's scroll listeners.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.common.topic.listener.TopicListScrollListener;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerCallback;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerType;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagListParams;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.shared.core.publish.PublishManager;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.saturn.shared.tag.view.subtab.SubTabBar;
import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A tag's topics under its sub-tabs (argument "tag_id"): the tag's data is loaded with the first
 * page. A topic deleted anywhere leaves the list.
 */
public class BaseTopicListFragment extends BaseListFragment<TopicItemViewModel> {
    /**
     * Key written by buildArguments and read by the default parseParams.
     */
    public static final String ARG_TAG_ID = "tag_id";
    /**
     * Both fields refer to one object; onCreate sets them together from parseParams.
     */
    TagListParams listParams = new TagListParams();
    protected TagListParams tagListParams = listParams;
    protected PagingListAdapter<TopicItemViewModel> dataSource;
    protected final SubTabBar.OnSubTabSelectedListener listener = new TagSubTabSelectListener(this);
    /**
     * Volatile, so a write made on a loading thread is seen on the main thread, and the other way
     * round.
     */
    volatile boolean loaded;
    volatile int currentPage;
    ImageView topImageView;
    protected View bottomView;
    private SubTabBar subTabBar;
    private final BroadcastReceiver deleteReceiver = new TopicDeleteReceiver(this);
    private final PublishManager.PublishListener publishListener = new PublishResultListener(this);

    public static Bundle buildArguments(long tagId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_TAG_ID, tagId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both fields get the same parsed object; with no arguments the defaults stay and
            // tagId is not set.
            listParams = tagListParams = parseParams(getArguments());
            tagId = listParams.getTagId();
        }
        // Registered here and unregistered in onDestroy, so deletions are heard for the fragment's
        // whole life, not only while it is visible.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(deleteReceiver, new IntentFilter("cn.callalin.android.saturn_ACTION_TOPIC_DELETED"));
        PublishManager.addListener(publishListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(deleteReceiver);
        PublishManager.removeListener(publishListener);
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // Header and footer are built before super.onInflated but attached after it, since the
        // list view and adapter are read only once it has run.
        LinearLayout header = new LinearLayout(view.getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        topImageView = new ImageView(view.getContext());
        topImageView.setAdjustViewBounds(true);
        topImageView.setVisibility(View.GONE);
        header.addView(topImageView);
        subTabBar = new SubTabBar(view.getContext());
        // Starts hidden; initTabs fills it through setTabs.
        subTabBar.setVisibility(View.GONE);
        subTabBar.setOnSubTabSelectedListener(listener);
        header.addView(subTabBar);
        TextView ask = new TextView(view.getContext());
        ask.setText("去问答区看看 >");
        ask.setPadding(32, 32, 32, 32);
        ask.setOnClickListener(new TagAskClickListener(this));
        bottomView = ask;
        super.onInflated(view, savedInstanceState);
        dataSource = adapter;
        // false makes the header and footer rows non-selectable.
        getListView().addHeaderView(header, null, false);
        getListView().addFooterView(bottomView, null, false);
    }

    /** The arguments: by default the tag id of buildArguments. */
    protected TagListParams parseParams(Bundle bundle) {
        // Writes into listParams and returns it, so by default there is one params object; an
        // override may return another, which onCreate then stores in both fields.
        listParams.setTagId(bundle.getLong(ARG_TAG_ID));
        return listParams;
    }

    protected boolean shouldLoad(TagListParams params) {
        // While the params are null, refresh does nothing.
        return params != null;
    }

    @Override
    public void refresh() {
        if (shouldLoad(tagListParams)) {
            super.refresh();
        }
    }

    /** Loads again from the tag's data. */
    public void refreshData() {
        loaded = false;
        reload();
    }

    /** A pager showing this list as a tab loads it when first shown. */
    public void onTabSelected(boolean isFirst) {
        // Only the first selection loads; later selections keep the list as it is.
        if (isFirst) {
            refreshData();
        }
    }

    protected void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /** A publish button for this tag: a new topic on it, after sign-in. */
    public void setupPublishButton(ImageView fab) {
        if (fab != null) {
            fab.setOnClickListener(v -> {
                // requireLogin returning true stops the click; otherwise a topic of type 100, the
                // same type as TagDetailActivity's first action, opens with the tag data from
                // listParams.
                if (!ActivityHelper.requireLogin("标签详情页发帖")) {
                    TagDetailNavigator.openPublish(new NewTopicParams.Builder(100, tagId).addTag(listParams.getTagDetailJsonData()).build());
                }
            });
        }
    }

    @Override
    protected void onLoadSuccess(PageModel pageModel, List<TopicItemViewModel> data) {
        // super runs first, so the page is already handled before onPageLoaded runs.
        super.onLoadSuccess(pageModel, data);
        onPageLoaded(pageModel, data);
    }

    /** On the main thread after each page: the view below the list shows. */
    protected void onPageLoaded(PageModel pageModel, List<TopicItemViewModel> list) {
        // The footer is always made visible; it fades in from transparent when the page has a next
        // cursor, and appears at once when the cursor is null.
        applyVisibility(bottomView, pageModel.getCursor() != null);
    }

    protected void applyVisibility(View view, boolean animation) {
        view.setVisibility(View.VISIBLE);
        if (animation) {
            view.setAlpha(0f);
            view.animate().alpha(1f).start();
        }
    }

    @Override
    protected PagingListAdapter<TopicItemViewModel> createAdapter() {
        return new TopicListAdapter(false, PageLocation.tagTopicList);
    }

    @Override
    protected DataFetcher<TopicItemViewModel> createFetcher() {
        return new TagTopicFetcher(this);
    }

    @Override
    protected PageModel.PageMode getMode() {
        // Pages are chained by cursor, which onPageLoaded reads.
        return PageModel.PageMode.CURSOR;
    }

    /** Off the main thread. */
    protected TagDetailJsonData loadTagDetail(long tagId) throws InternalException, ApiException, HttpException {
        // Both run off the main thread and may throw the API's exceptions; loadTagDetail delegates
        // to fetchTagDetail, which calls TagApiClient.
        return fetchTagDetail(tagId);
    }

    /** Off the main thread. */
    protected TagDetailJsonData fetchTagDetail(long tagId) throws InternalException, ApiException, HttpException {
        return new TagApiClient().getTagDetail(tagId);
    }

    /** Off the main thread; null when the page could not be loaded. */
    protected List<TopicItemViewModel> loadTopics(PageModel page) {
        // With no tag data yet there is no page: the result is null, not an empty list.
        if (listParams.getTagDetailJsonData() == null) {
            return null;
        }
        return convertToItems(page);
    }

    /** Off the main thread: a page of the selected sub-tab, without the topics already shown. */
    protected List<TopicItemViewModel> convertToItems(PageModel page) {
        // The adapter's current items are passed so that topics already shown can be left out.
        return TagTopicLoader.loadTagTopics(page, listParams.getTagDetailJsonData(), listParams.getSelectedTag(), listParams.getHideTabs(), dataSource.getData());
    }

    /** Off the main thread, once the tag's data is there: the sub-tabs and the tag's picture follow. */
    void onTagDetailLoaded(final TagListParams params) {
        // Without tag data no tabs are set up, but the reload is posted in both cases.
        if (params.getTagDetailJsonData() != null) {
            initShowTabs(params);
        }
        ToastUtils.post(new ReloadRunnable(this));
    }

    /** Off the main thread: the sub-tabs of the tag's config show. */
    protected void initShowTabs(TagListParams params) {
        // Posts initTabs instead of calling it, since initTabs touches views.
        ToastUtils.post(this::initTabs);
    }

    /** On the main thread: the sub-tabs of the tag's config. */
    public void initTabs() {
        // A posted runnable can run after the fragment is detached; in that case nothing is
        // changed.
        if (!isAdded()) {
            return;
        }
        TagDetailJsonData tag = listParams.getTagDetailJsonData();
        List<TagSubTab> tabs = new ArrayList<>();
        if (tag != null && tag.getConfig() != null && CollectionUtils.isNotEmpty(tag.getConfig().getShowTabs())) {
            // Each configured type becomes a tab whose index is its position: showTabs [3, 1]
            // gives from(3, 0) and then from(1, 1). No config, or an empty list, gives no tabs.
            for (Integer type : tag.getConfig().getShowTabs()) {
                tabs.add(TagSubTab.from(type, tabs.size()));
            }
        }
        // The first tab, index 0, starts selected.
        subTabBar.setTabs(tabs, 0);
    }

    void onBeforeLoadTopics() {
    }

    void onTopicsLoaded() {
    }

    public void bindTopImage(ImageView ad) {
        if (ad == null) {
            return;
        }
        TagDetailJsonData tag = listParams.getTagDetailJsonData();
        // Shown only when the tag has a logo; hidden otherwise, and also while the data is
        // missing.
        ad.setVisibility(tag != null && tag.getLogo() != null ? View.VISIBLE : View.GONE);
        if (tag != null && tag.getLogo() != null) {
            ImageLoadHelper.displayImage(tag.getLogo(), ad);
        }
    }

    final void resetList() {
        // Empties the adapter; the next reload fills it again.
        adapter.setData(null);
    }

    final void refreshTopics() {
        reload();
    }

    @Override
    protected void onListScroll(final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        // firstVisibleItem is final so the anonymous callback can read it; listeners of type
        // TOPIC_LIST_SCROLL get the list view, the first visible position and this fragment.
        TopicDataManager.getInstance().notifyListeners(new ListenerCallback<TopicListScrollListener>() {
            public ListenerType getType() {
                return ListenerType.TOPIC_LIST_SCROLL;
            }

            public void call(TopicListScrollListener listener) {
                listener.onTopicListScroll(getListView(), firstVisibleItem, BaseTopicListFragment.this);
            }
        });
    }

    public void scrollToTop() {
        // Position 0 is the header row, so the list jumps to its very top.
        getListView().setSelection(0);
    }

    @Override
    public String getStatName() {
        // The same name that TagDetailActivity.getStatName returns.
        return "标签详情页";
    }
}
