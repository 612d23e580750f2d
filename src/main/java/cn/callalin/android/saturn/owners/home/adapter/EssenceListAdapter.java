/*
 * Builds the rows of a paged topic feed and can slip one ad row in among them. The constructor
 * passes the ad load to CallalinConfig.execute and applies the result through ToastUtils.post. The
 * result is used only if the adapter was not released first and at least one handler came back.
 * Once an ad is held and the list has at least AD_POSITION topics, getCount, getItem and getView
 * all treat index AD_POSITION as the ad. They shift every later index down by one to reach the
 * underlying topic. Topic rows are TopicItemViews bound by ItemPresenter.
 */
package cn.callalin.android.saturn.owners.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.adapter.TopicListAdapter;
import cn.callalin.android.saturn.core.refactor.comment.CommentUtils;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.sdk.advert.ad.AdManager;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.priv.item.common.BaseAdItemHandler;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * The rows of a selected-topics feed: each topic's title, summary, author and replies (and its
 * first tag when showTags); a tap opens the topic. With the ad slot on, the ad the ad service
 * gives for it takes the fourth row.
 */
public class EssenceListAdapter extends PagingListAdapter<JXItemViewModel> {
    /**
     * Zero-based, so the ad is the fourth row; it is also the fewest topics the list must hold
     * before the ad appears.
     */
    static final int AD_POSITION = 3;
    private final boolean showTags;
    private final AdOptions adOptions;
    /**
     * Filled once by the constructor's load; only the first handler is ever shown.
     */
    private final List<BaseAdItemHandler> ads = new ArrayList<>();
    /**
     * Set by release and checked inside the posted callback, so an ad result that arrives after
     * release is dropped.
     */
    private boolean released;

    public EssenceListAdapter(final AdOptions adOptions, boolean showTags, boolean adEnabled) {
        this.showTags = showTags;
        this.adOptions = adOptions;
        if (adEnabled) {
            CallalinConfig.execute(() -> {
                final List<BaseAdItemHandler> loaded = AdManager.getInstance().load(adOptions).getAdItemHandlers();
                ToastUtils.post(() -> {
                    // An empty result is not applied, so hasAd stays false and the count is
                    // unchanged.
                    if (!released && !loaded.isEmpty()) {
                        ads.addAll(loaded);
                        // Redraws the list so the extra row that getCount now reports appears.
                        notifyDataSetChanged();
                    }
                });
            });
        }
    }

    /**
     * Clearing the handlers makes hasAd false, so the counts and positions fall back to the plain
     * topic list.
     */
    public void release() {
        released = true;
        ads.clear();
    }

    private boolean hasAd() {
        // Example: with 3 topics and an ad, getCount is 4 and the ad sits at index 3. With 2
        // topics there is no ad row at all.
        return !ads.isEmpty() && super.getCount() >= AD_POSITION;
    }

    @Override
    public int getCount() {
        return super.getCount() + (hasAd() ? 1 : 0);
    }

    @Override
    public JXItemViewModel getItem(int position) {
        if (hasAd() && position == AD_POSITION) {
            return new JXItemViewModel();
        }
        // Past the slot, indexes shift down by one: with 5 topics, index 4 maps to topic 3 and
        // index 5 to topic 4.
        return super.getItem(hasAd() && position > AD_POSITION ? position - 1 : position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for an item whose topicData is null and type 0 otherwise, which matches the two
        // types declared above.
        return getItem(position).topicData == null ? 1 : 0;
    }

    /** The ad's row: the host's own (the options' factory) or its title. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!hasAd() || position != AD_POSITION) {
            return super.getView(position, convertView, parent);
        }
        // Only the first loaded handler is shown, however many the load returned.
        BaseAdItemHandler ad = ads.get(0);
        // A custom factory in the options takes over the whole ad row; the fallback below is used
        // only without one.
        if (adOptions.getAdItemCustomFactory() != null) {
            return adOptions.getAdItemCustomFactory().createAdView(parent, ad);
        }
        TopicListAdapter.TopicItemView row = new TopicListAdapter.TopicItemView(parent.getContext());
        row.getTitleView().setText(ad.getAdTitle());
        row.setOnClickListener(v -> ad.fireClickStatistic());
        // The view statistic fires each time this row is built, so it fires again whenever the
        // list rebuilds the ad row.
        ad.fireViewStatistic();
        return row;
    }

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        // Every view type gets the same row class; the ad row never reaches here because getView
        // handles it first.
        return new TopicListAdapter.TopicItemView(parent.getContext());
    }

    @Override
    protected BasePresenter createPresenter(MvpView view, int viewType) {
        return new ItemPresenter((TopicListAdapter.TopicItemView) view, showTags);
    }

    static class ItemPresenter extends BasePresenter<TopicListAdapter.TopicItemView, JXItemViewModel> {
        private final boolean showTags;

        ItemPresenter(TopicListAdapter.TopicItemView view, boolean showTags) {
            super(view);
            this.showTags = showTags;
        }

        @Override
        public void bind(final JXItemViewModel model) {
            final TopicListJsonData topic = model.topicData;
            // When the title is empty, the summary takes the title's place.
            view.getTitleView().setText(StringUtils.isEmpty(topic.getTitle()) ? topic.getSummary() : topic.getTitle());
            // The meta line is built as author, reply count, relative time and an optional tag.
            // Example: "name  12回复  <time>  #label". A missing author leaves the line starting
            // with two spaces.
            StringBuilder meta = new StringBuilder(topic.getAuthor() == null ? "" : topic.getAuthor().getName());
            meta.append("  ").append(topic.getCommentCount()).append("回复  ").append(CommentUtils.getRelativeTime(topic.getCreateTime()));
            // Only the first tag is shown, and only when showTags is set and the list is
            // non-empty.
            if (showTags && topic.getTagList() != null && !topic.getTagList().isEmpty()) {
                meta.append("  #").append(topic.getTagList().get(0).getLabelName());
            }
            // Children 1 and 2 of the row are cast to TextView and hold the summary and the meta
            // line. The summary view is hidden when the summary is empty.
            TopicListAdapter.TopicItemView row = view;
            ((android.widget.TextView) row.getChildAt(1)).setText(topic.getSummary());
            ((android.widget.TextView) row.getChildAt(1)).setVisibility(StringUtils.isEmpty(topic.getSummary()) ? View.GONE : View.VISIBLE);
            ((android.widget.TextView) row.getChildAt(2)).setText(meta);
            // A tap first records the item's event, if it has one, and then opens the topic's
            // detail with its topic id and tag id.
            view.setOnClickListener(v -> {
                if (model.statParams != null) {
                    EventStatistics.onEvent(model.statParams.event, model.statParams.label);
                }
                TagDetailNavigator.openTopicDetail(new TopicDetailParams(topic.getTopicId(), topic.getTagId()));
            });
        }
    }
}
