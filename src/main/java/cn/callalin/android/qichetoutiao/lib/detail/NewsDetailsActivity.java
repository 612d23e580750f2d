/*
 * Runs the article screen. onCreate reads the extras, wires the buttons and adds
 * NewsDetailFragment. When that fragment's view exists, it calls onDetailViewCreated, which
 * installs the scroll tracker and starts the request. onArticleLoaded writes the page file and
 * collects the category's other articles on a background thread, then fills the view and the
 * fragment on the main thread unless the activity is destroyed. The page reports back through
 * onArticleReady and onPageFinished, and each pause saves the read state with the last list
 * position and offset.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ShareHelper;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;
import cn.callalin.android.qichetoutiao.lib.data.ArticleDataStore;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.widget.NewsDetailsToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An article: loaded from the server by its id (extra qc_extra_article_id), kept as a local page
 * and shown from it, with the tool bar, the author's other articles under it and a button back
 * to the top. The comment button jumps between the article and what follows it.
 */
public class NewsDetailsActivity extends CallalinActivity {
    /**
     * Set in onDestroy; posted work checks it before touching the views.
     */
    boolean destroyed;
    boolean backClicked;
    boolean scrollDisabled;
    boolean commentShowing;
    /**
     * The first visible row and that row's top in pixels, where 0 means flush with the list top,
     * updated on every scroll.
     */
    int lastPosition;
    int lastOffset;
    NewsDetailView newsDetailView;
    /**
     * The same view as newsDetailView, assigned in onDetailViewCreated.
     */
    NewsDetailView refreshListView;
    NewsDetailFragment listFragment;
    View titleBarView;
    View contentHeaderView;
    View extraView;
    ArticleEntity article;
    AbsListView.OnScrollListener scrollListener;
    private NewsDetailsToolBar toolBar;
    private View backToTop;
    private long articleId;
    private String categoryId;
    private int commentCount;
    /**
     * Built once and shared by every load, retries included.
     */
    private final NewsDetailsArticleCallback articleCallback = new NewsDetailsArticleCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super gets null, so saved fragment state is not restored; the list fragment is added
        // fresh below on each onCreate.
        super.onCreate(null);
        setContentView(R.layout.toutiao__activity_news_details);
        // A missing id or comment count reads as 0.
        articleId = getIntent().getLongExtra("qc_extra_article_id", 0);
        categoryId = getIntent().getStringExtra("qc_extra_category_id");
        commentCount = getIntent().getIntExtra("qc_extra_comment_count", 0);
        titleBarView = findViewById(R.id.toutiao__detail_title_bar);
        extraView = findViewById(R.id.toutiao__detail_extra);
        backToTop = findViewById(R.id.toutiao__detail_back_to_top);
        toolBar = findViewById(R.id.toutiao__detail_tool_bar);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        String appName = getIntent().getStringExtra("qc_extra_app_name");
        TextView backToApp = findViewById(R.id.btn_left);
        backToApp.setVisibility(StringUtils.isEmpty(appName) ? View.GONE : View.VISIBLE);
        backToApp.setText("返回" + appName);
        backToApp.setOnClickListener(new BackClickListener(this, appName));
        backToTop.setOnClickListener(new BackToTopClickListener(this));
        toolBar.getBtnComment().setOnClickListener(new ToolBarClickListener(this, toolBar));
        // A tap on the error view runs the whole request again.
        findViewById(R.id.net_error_view).setOnClickListener(v -> loadArticle());
        listFragment = new NewsDetailFragment();
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_for_fragment, listFragment).commitAllowingStateLoss();
    }

    /** The article's list view exists: the article loads. */
    void onDetailViewCreated(NewsDetailView view) {
        newsDetailView = view;
        refreshListView = view;
        contentHeaderView = view.header;
        view.bind(this);
        scrollListener = new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView list, int state) {
            }

            @Override
            public void onScroll(AbsListView list, int first, int visible, int total) {
                // top is the first visible child, and its top edge is 0 at the very top. First row
                // 0 with offset 0 hides the back-to-top button; any other position shows it.
                View top = list.getChildAt(0);
                lastPosition = first;
                lastOffset = top == null ? 0 : top.getTop();
                setScrolledToTop(first == 0 && lastOffset == 0);
            }
        };
        view.setOnScrollListener(scrollListener);
        loadArticle();
    }

    private void loadArticle() {
        // The result comes back through articleCallback, which leads to onArticleLoaded.
        ApiTasks.execute(new ArticleApiRequest(articleCallback, articleId, getString(R.string.toutiao__car_service), categoryId));
    }

    void showLoading() {
        findViewById(R.id.news_details_loading).setVisibility(View.VISIBLE);
        findViewById(R.id.net_error_view).setVisibility(View.GONE);
    }

    void showLoadError() {
        findViewById(R.id.news_details_loading).setVisibility(View.GONE);
        findViewById(R.id.net_error_view).setVisibility(View.VISIBLE);
    }

    /** Saves the article as a local page off the main thread, then shows that page. */
    void onArticleLoaded(ArticleEntity entity) {
        // A null result means the load failed, and the error view replaces the spinner.
        if (entity == null) {
            showLoadError();
            return;
        }
        article = entity;
        // Keeps the higher of the count passed in and the server's count; for example, 5 and 3
        // give 5.
        commentCount = Math.max(commentCount, entity.getCommentCount());
        CallalinConfig.execute(() -> {
            try {
                File page = ArticleDataStore.saveArticle(entity);
                List<ArticleListEntity> channel = new ArrayList<>();
                for (ArticleListEntity item : ArticleManager.getInstance().getArticlesByCategory(entity.getCategoryId())) {
                    // The article itself is left out of its channel list.
                    if (item.getArticleId() != entity.getArticleId()) {
                        channel.add(item);
                    }
                }
                ToastUtils.post(() -> {
                    // The check runs on the main thread, because the activity may have finished
                    // while the file was being written.
                    if (!destroyed) {
                        newsDetailView.showArticle(entity, page);
                        listFragment.showArticle(entity, channel);
                        refreshUi();
                        // Posted again so the deferred parts load only after this update has run.
                        ToastUtils.post(new DeferredLoadRunnable(this));
                    }
                });
            } catch (Exception e) {
                LogUtils.e("NewsDetailsActivity", e);
                ToastUtils.post(this::showLoadError);
            }
        });
        if (CollectionUtils.isNotEmpty(entity.getRelated())) {
            // The related articles are stored by a separate background task and do not wait for
            // the page write.
            CallalinConfig.execute(new ArticleSaveTask(entity.getRelated(), entity));
        }
        // The tool bar's share menu gets like and dislike entries and the article's share link.
        ShareHelper.ShareOption option = new ShareHelper.ShareOption();
        option.showZan = true;
        option.showCai = true;
        option.from = "detail";
        option.shareUrl = entity.getShareLink();
        option.setArticleId(entity.getArticleId());
        option.setArticle(entity);
        option.shareListener = ShareHelper.getShareListener();
        toolBar.setShareOption(option);
        toolBar.initCarShowAction();
    }

    void onPageFinished() {
        ToastUtils.post(new LoadingHideRunnable(this));
    }

    void onArticleReady() {
        newsDetailView.onPageReady();
        // With the scroll-to-comment extra, the list jumps to the comments once the page is ready.
        if (getIntent().getBooleanExtra("qc_extra_scroll_to_comment", false)) {
            new DetailScrollTask(this).run();
        }
    }

    /** The author's other articles and the cars, under the article. */
    void loadDeferred() {
        // article must already be set, as onArticleLoaded does. The extra part loads only when
        // settings allow it and the article has an author id above 0.
        if (ToutiaoSettings.getDefault().shouldShowExtraView() && article.getWeMediaId() > 0) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.toutiao__detail_extra, RelatedContentFragment.newInstance(article))
                    .commitAllowingStateLoss();
        }
    }

    void refreshUi() {
        toolBar.setCommentCount(commentCount);
        // The font size goes into the page script as a quoted string argument.
        newsDetailView.loadJs("setFontSize('" + ToutiaoSettings.getFontSize() + "')");
    }

    void prepareScrollRestore() {
        refreshListView.setOnScrollListener(null);
        // The scroll listener is detached for one second, so a programmatic jump changes neither
        // lastPosition nor the back-to-top button; then it is put back.
        refreshListView.postDelayed(() -> refreshListView.setOnScrollListener(scrollListener), 1000);
    }

    void setToolBarState(boolean atArticle) {
        // The comment button shows as selected whenever the list is away from the article.
        toolBar.getBtnComment().setSelected(!atArticle);
    }

    void setScrolledToTop(boolean top) {
        backToTop.setVisibility(top ? View.GONE : View.VISIBLE);
    }

    boolean isActivityDestroyed() {
        return destroyed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is refreshed before the first article has loaded.
        if (article != null) {
            ToastUtils.post(new RefreshUiRunnable(this));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (article != null) {
            // lastPosition starts at 0 and onScroll never sets it below 0, so the position and
            // offset are stored on every pause along with the read flag and the comment count.
            ArticleUtils.updateArticleRecord(article, 1, lastPosition, commentCount, lastOffset);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so work posted during teardown already sees it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public String getStatName() {
        return "文章详情页";
    }
}
