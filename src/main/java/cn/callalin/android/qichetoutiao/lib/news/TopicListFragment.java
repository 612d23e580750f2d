/*
 * Adds a header above a topic channel's articles with a banner pager and topic tabs, filled from
 * ArticleApi.getTopics for the category. initExtraView inflates the header and starts TopicTask.
 * showTopics then sets up the pager, the tabs and the header layout listener, and schedules
 * autoScrollRunnable. That runnable is posted with a two-second delay through UiUtils and removed
 * again in onDestroy.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.api.async.ApiContext;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.UiUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.AllTopicsEntity;

/**
 * A topic channel: banners that turn every two seconds above the topic's articles.
 */
public class TopicListFragment extends NewsFragment {
    View header;
    View bannerView;
    View tabView;
    ViewPager bannerPager;
    /**
     * One shared instance, so removeCallbacks can find the post it cancels.
     */
    final Runnable autoScrollRunnable = new AutoScrollRunnable(this);

    @Override
    protected void initExtraView(View view) {
        super.initExtraView(view);
        // Inflated against listView with attachToRoot false, so it gets list layout params but is
        // attached only by addHeaderView.
        header = LayoutInflater.from(getContext()).inflate(R.layout.toutiao__topic_header, listView, false);
        bannerView = header.findViewById(R.id.toutiao__topic_banner);
        bannerPager = header.findViewById(R.id.toutiao__topic_banner_pager);
        tabView = header.findViewById(R.id.toutiao__topic_tabs);
        bannerPager.setOnTouchListener(new BannerTouchListener(this));
        listView.addHeaderView(header);
        // The topics load asynchronously, and showTopics runs when the request succeeds.
        ApiTasks.execute(new TopicTask(this));
    }

    void startAutoScroll() {
        // Removing first keeps at most one scroll pending: two calls within two seconds restart
        // the delay instead of scheduling two scrolls.
        UiUtils.removeCallbacks(autoScrollRunnable);
        UiUtils.postDelayed(autoScrollRunnable, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiUtils.removeCallbacks(autoScrollRunnable);
    }

    void showTopics(AllTopicsEntity topics) {
        // With no topics or no banners the banner section is hidden and auto-scroll is never
        // started.
        if (topics == null || CollectionUtils.isEmpty(topics.banners)) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        bannerPager.setAdapter(new BannerPagerAdapter(this, topics));
        // The tabs show only when the entity allows labels and there are at least two topics; with
        // exactly one topic they stay hidden.
        tabView.setVisibility(topics.showTopicLabel() && CollectionUtils.size(topics.topics) > 1 ? View.VISIBLE : View.GONE);
        // The rest of the header setup is left to HeaderLayoutListener, which runs once the header
        // has been laid out.
        header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this, header, topics));
        startAutoScroll();
    }

    private static class TopicTask extends ApiContext<TopicListFragment, AllTopicsEntity> {
        TopicTask(TopicListFragment fragment) {
            super(fragment);
        }

        @Override
        public AllTopicsEntity request() throws Exception {
            // Asks for the topics of the fragment's current categoryId.
            return new ArticleApi().getTopics(get().categoryId);
        }

        @Override
        public void onApiSuccess(AllTopicsEntity data) {
            get().showTopics(data);
        }
    }
}
