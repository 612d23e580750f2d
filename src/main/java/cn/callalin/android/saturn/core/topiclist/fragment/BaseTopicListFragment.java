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
    public static final String ARG_TAG_ID = "tag_id";
    TagListParams listParams = new TagListParams();
    volatile boolean loaded;
    volatile int currentPage;
    ImageView topImageView;
    View bottomView;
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
            tagId = getArguments().getLong(ARG_TAG_ID);
            listParams.setTagId(tagId);
        }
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
        LinearLayout header = new LinearLayout(view.getContext());
        header.setOrientation(LinearLayout.VERTICAL);
        topImageView = new ImageView(view.getContext());
        topImageView.setAdjustViewBounds(true);
        topImageView.setVisibility(View.GONE);
        header.addView(topImageView);
        subTabBar = new SubTabBar(view.getContext());
        subTabBar.setVisibility(View.GONE);
        subTabBar.setOnSubTabSelectedListener(new TagSubTabSelectListener(this));
        header.addView(subTabBar);
        TextView ask = new TextView(view.getContext());
        ask.setText("去问答区看看 >");
        ask.setPadding(32, 32, 32, 32);
        ask.setOnClickListener(new TagAskClickListener(this));
        bottomView = ask;
        super.onInflated(view, savedInstanceState);
        getListView().addHeaderView(header, null, false);
        getListView().addFooterView(bottomView, null, false);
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
        return PageModel.PageMode.CURSOR;
    }

    /** Off the main thread. */
    protected TagDetailJsonData loadTagDetail(long tagId) throws InternalException, ApiException, HttpException {
        return new TagApiClient().getTagDetail(tagId);
    }

    /** Off the main thread; null when the page could not be loaded. */
    protected List<TopicItemViewModel> loadTopics(PageModel page) {
        if (listParams.getTagDetailJsonData() == null) {
            return null;
        }
        return TagTopicLoader.loadTagTopics(page, listParams.getTagDetailJsonData(), listParams.getSelectedTag(), listParams.getHideTabs(), adapter.getData());
    }

    /** Off the main thread, once the tag's data is there: the sub-tabs and the tag's picture follow. */
    void onTagDetailLoaded(final TagListParams params) {
        ToastUtils.post(() -> {
            if (!isAdded()) {
                return;
            }
            TagDetailJsonData tag = params.getTagDetailJsonData();
            List<TagSubTab> tabs = new ArrayList<>();
            if (tag != null && tag.getConfig() != null && CollectionUtils.isNotEmpty(tag.getConfig().getShowTabs())) {
                for (Integer type : tag.getConfig().getShowTabs()) {
                    tabs.add(TagSubTab.from(type, tabs.size()));
                }
            }
            subTabBar.setTabs(tabs, 0);
            ToastUtils.post(new ReloadRunnable(this));
        });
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
        ad.setVisibility(tag != null && tag.getLogo() != null ? View.VISIBLE : View.GONE);
        if (tag != null && tag.getLogo() != null) {
            ImageLoadHelper.displayImage(tag.getLogo(), ad);
        }
    }

    final void resetList() {
        adapter.setData(null);
    }

    final void refreshTopics() {
        reload();
    }

    @Override
    protected void onListScroll(final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onListScroll(firstVisibleItem, visibleItemCount, totalItemCount);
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
        getListView().setSelection(0);
    }

    @Override
    public String getStatName() {
        return "标签详情页";
    }
}
