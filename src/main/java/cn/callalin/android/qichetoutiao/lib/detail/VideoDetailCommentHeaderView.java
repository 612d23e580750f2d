/*
 * Fills the information block above a video's comments and keeps it in step with the user's likes.
 * onFinishInflate looks up the views, wires the share button and registers a local receiver for
 * the share_menu_zan and share_menu_cai actions. destroy sets the destroyed flag and unregisters
 * that receiver, so each inflated header needs one destroy call. bind must run before anything
 * that reads article; it lays out tags, related rows and the related list, posts the car work,
 * starts the ad load and queues CommentHeaderInitTask. updateLikeState adds the counts kept by
 * loadHeaderData to the server counts.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ShareManager;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;
import cn.callalin.android.qichetoutiao.lib.bind.BindChecker;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.news.VideoSelectHelper;
import cn.callalin.android.qichetoutiao.lib.news.views.CommonHorizontalView;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.sdk.advert.ad.AdLoader;
import cn.callalin.android.sdk.advert.ad.AdOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A video's information: title, time and summary (with a link to the source), likes, tags, its
 * cars, the first related videos and all of them in a dialog, and at the bottom a channel link
 * or an ad.
 */
public class VideoDetailCommentHeaderView extends LinearLayout {
    /**
     * The ad slot id passed to AdOptions.Builder each time bind runs.
     */
    static final int AD_POSITION = 236;

    public interface RelatedArticlesListener {
        void onRelatedArticlesLoaded(List<ArticleListEntity> list);
    }

    /** The row of all related videos. */
    class RelatedArticlesHolder {
        /**
         * Lets listeners built with this holder reach the header.
         */
        final VideoDetailCommentHeaderView headerView = VideoDetailCommentHeaderView.this;

        void bind(List<ArticleListEntity> list) {
            CommonHorizontalView row = findViewById(R.id.toutiao__video_related_list);
            row.setData(list, new RelatedItemClickListener(this, article.getArticleId()));
        }
    }

    ArticleEntity article;
    View bottomChannelLayout;
    View bottomChannelIcon;
    TextView bottomChannelTitle;
    TextView carTitle;
    LinearLayout relatedCarContainer;
    RelatedArticlesListener relatedListener;
    VideoSelectHelper.OnVideoSelectListener selectListener;
    /**
     * The user's own like and dislike counts for this article. loadHeaderData reads them from
     * ToutiaoSettings, and they stay zero until then.
     */
    private long zan;
    private long cai;
    /**
     * Set by destroy and never cleared; exposed through isDestroyed.
     */
    private boolean destroyed;
    /**
     * A single receiver per view, so registering and unregistering use the same instance.
     */
    private final ShareMenuBroadcastReceiver receiver = new ShareMenuBroadcastReceiver(this);

    public VideoDetailCommentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bottomChannelLayout = findViewById(R.id.toutiao__video_bottom_channel);
        bottomChannelIcon = findViewById(R.id.header_image);
        bottomChannelTitle = findViewById(R.id.tv_detail);
        carTitle = findViewById(R.id.news_details_text_car_serials);
        relatedCarContainer = findViewById(R.id.news_details_article_car_content);
        findViewById(R.id.toutiao__video_share).setOnClickListener(v -> shareToMoments());
        IntentFilter filter = new IntentFilter("share_menu_zan");
        filter.addAction("share_menu_cai");
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    static String formatPriceRange(float min, float max) {
        return CountFormatter.formatPriceRange(min, max);
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void destroy() {
        // Pairs with the registration in onFinishInflate; after this, isDestroyed reports true.
        destroyed = true;
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
    }

    void bind(ArticleEntity article, String title, String description) {
        this.article = article;
        ((TextView) findViewById(R.id.title)).setText(title);
        TextView info = findViewById(R.id.info);
        info.setText(description);
        info.setOnClickListener(new SourceUrlClickListener(this));
        LinearLayout tags = findViewById(R.id.toutiao__detail_tags);
        // Old tag views are removed first so that binding a new article does not stack tags. Null
        // tags leave the row empty.
        tags.removeAllViews();
        if (article.getTags() != null) {
            for (String tag : article.getTags()) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toutiao__item_horizontal_card, tags, false);
                view.setText(tag);
                view.setOnClickListener(new TagClickListener(this, tag));
                tags.addView(view);
            }
        }
        // The car row is cleared at once, but it is filled only later, on the main thread after
        // bind returns, and only when the article has cars.
        relatedCarContainer.removeAllViews();
        if (CollectionUtils.isNotEmpty(article.getCars())) {
            post(new RelatedCarsRunnable(this, null));
        }
        // A null related list becomes an empty one, so showRecommend, the holder and the listener
        // never get null.
        List<ArticleListEntity> related = article.getRelated() == null ? new ArrayList<>() : article.getRelated();
        showRecommend(related);
        new RelatedArticlesHolder().bind(related);
        if (relatedListener != null) {
            relatedListener.onRelatedArticlesLoaded(related);
        }
        AdLoader.getInstance().loadAd(new AdOptions.Builder(AD_POSITION).build(), new AdLoadCallback(this));
        CallalinConfig.execute(new CommentHeaderInitTask(this));
    }

    /** The first three related videos as rows, then "more" for all of them in a dialog. */
    private void showRecommend(List<ArticleListEntity> related) {
        LinearLayout rows = findViewById(R.id.content_layout);
        rows.removeAllViews();
        // One BindChecker is shared by the rows and by the dialog's items.
        BindChecker checker = new BindChecker();
        // At most three rows. With 5 related videos the rows show items 0 to 2 and "more" appears;
        // with 3, there are three rows and no "more". Each row's listener gets its index and the
        // whole list.
        for (int i = 0; i < Math.min(3, related.size()); i++) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.toutiao__item_common_line, rows, false);
            row.setText(related.get(i).getTitle());
            row.setOnClickListener(new RecommendItemClickListener(this, i, related, checker));
            rows.addView(row);
        }
        View more = findViewById(R.id.toutiao__video_more);
        more.setVisibility(related.size() > 3 ? VISIBLE : GONE);
        more.setOnClickListener(v -> {
            // The dialog is built on each click and lists every title, the first three included,
            // in list order, so a clicked position lines up with related.
            Dialog dialog = new Dialog(getContext());
            ListView list = new ListView(getContext());
            List<String> titles = new ArrayList<>();
            for (ArticleListEntity item : related) {
                titles.add(item.getTitle());
            }
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
            list.setOnItemClickListener(new CommentItemClickListener(this, related, checker, dialog));
            dialog.setContentView(list);
            dialog.show();
        });
    }

    /** Without an ad the slot links to the article's channel, if it has one. */
    void onBottomAdFailed() {
        // Reads article, so bind must have run first. An empty channel URL hides the slot.
        boolean hasChannel = StringUtils.isNotEmpty(article.getChannelUrl());
        bottomChannelLayout.setVisibility(hasChannel ? VISIBLE : GONE);
        if (hasChannel) {
            bottomChannelTitle.setText("更多精彩视频");
            bottomChannelLayout.setOnClickListener(new BottomChannelClickListener(this, article.getChannelUrl()));
        }
    }

    /** Reads the user's own like or dislike (off the main thread). */
    void loadHeaderData() {
        // Each key joins a prefix with the article id, so id 42 reads zan_42 and cai_42.
        zan = ToutiaoSettings.getLong("zan_" + article.getArticleId());
        cai = ToutiaoSettings.getLong("cai_" + article.getArticleId());
    }

    void updateLikeState() {
        // Does nothing before bind. The counts add up: 100 server likes plus 1 stored gives
        // formatCount(101).
        if (article != null) {
            ((TextView) findViewById(R.id.toutiao__detail_like)).setText("赞 " + CountFormatter.formatCount(article.getUpCount() + zan)
                    + "   踩 " + CountFormatter.formatCount(article.getDownCount() + cai));
        }
    }

    void openArticle(ArticleListEntity entity) {
        // Without a select listener, picking a related video does nothing.
        if (selectListener != null) {
            selectListener.loadArticle(entity.getArticleId());
        }
    }

    List<CarSerials> getRelatedCars(String keyword) {
        List<CarSerials> result = new ArrayList<>();
        for (CarSerials car : article.getCars()) {
            // An empty keyword keeps every car; otherwise a car stays when its name contains the
            // keyword exactly. article.getCars() must not be null.
            if (StringUtils.isEmpty(keyword) || car.getName().contains(keyword)) {
                result.add(car);
            }
        }
        return result;
    }

    /** Shares the video's cover to WeChat Moments; without a cover it is shared as it is. */
    private void shareToMoments() {
        ShareManager.ShareData data = ShareManager.getDefaultShareData();
        HashMap<String, String> params = new HashMap<>();
        // The article id travels as a string parameter along with the share data.
        params.put("articleId", String.valueOf(article.getArticleId()));
        ShareImageLoadListener listener = new ShareImageLoadListener(this, data, params);
        // With no images, the listener's failure path runs at once with null arguments. Otherwise
        // the first image is loaded into a throwaway ImageView and the listener gets the result.
        if (article.getImages() == null || article.getImages().isEmpty()) {
            listener.onLoadingFailed(null, null, null);
        } else {
            ImageLoader.displayImage(article.getImages().get(0), new ImageView(getContext()), null, listener, null);
        }
    }
}
