/*
 * Handles the result of loading one article into a video news fragment. On success it stores the
 * article id and parses playable video info from the media content. If that works, it builds the
 * player's description, lock flag and ids, shows the content, records the article, binds any
 * related articles held back earlier and sets up comments. For any non-null article it also sets
 * share options and the toolbar comment button and sends an ad request, even when no video info
 * was found. Whether a list panel exists decides if loading and failure use full-page views or the
 * panel's own states.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.api.callback.ApiCallback;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ShareHelper;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.util.NumberUtils;
import cn.callalin.android.qichetoutiao.lib.util.TimeFormatUtils;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.video.VideoPlayInfo;

class ArticleApiCallback implements ApiCallback<ArticleEntity> {
    final VideoNewsFragment videoFragment;

    ArticleApiCallback(VideoNewsFragment videoNewsFragment) {
        this.videoFragment = videoNewsFragment;
    }

    @Override
    public void onApiSuccess(ArticleEntity articleEntity) {
        // A destroyed fragment ignores the result entirely.
        if (!isDestroyed()) {
            // A null article goes down the failure path with a fixed "failed to get article"
            // message.
            if (articleEntity == null) {
                onApiFailure(new Exception("获取文章失败~"));
                return;
            }
            // The current article id is set even when no video info is found below.
            this.videoFragment.currentArticleId = articleEntity.getArticleId();
            // A null result means the media content gave no playable video.
            VideoPlayInfo ya = ArticleUtils.parseVideoPlayInfo(articleEntity.getMediaContent(), articleEntity.getTitle());
            this.videoFragment.updateVideoConfig(articleEntity);
            // With no video info and no list panel the whole page shows an error; with a panel,
            // its loading state is cleared and the failure path shows a toast.
            if (ya == null) {
                if (this.videoFragment.videoListPanel == null) {
                    this.videoFragment.showErrorView();
                } else {
                    this.videoFragment.videoListPanel.hideLoading();
                    onApiFailure(new Exception("获取数据失败"));
                }
            } else {
                // Example: "<time>发布  查看原文\n<summary>". The source link text appears only when a
                // source URL exists and showing it is allowed. The summary line appears only when
                // the summary is non-empty.
                ya.description = TimeFormatUtils.formatPublishTime(Long.valueOf(articleEntity.getPublishTime())) + "发布" + ((StringUtils.isEmpty(articleEntity.getSourceUrl()) || !articleEntity.getShowSourceUrl()) ? "" : "  查看原文") + (StringUtils.isEmpty(articleEntity.getSummary()) ? "" : "\n" + articleEntity.getSummary());
                // Lock type 1 marks the video as locked; any other value, such as 0, leaves it
                // unlocked.
                ya.needToLock = articleEntity.getLockType().intValue() == 1;
                ya.articleId = articleEntity.getArticleId();
                // The category from the fragment arguments wins when positive: 12 stays 12, 0
                // becomes the article's category, and -1 stays -1.
                ya.categoryId = NumberUtils.parseLong(this.videoFragment.getArguments().getString("qc_extra_category_id"));
                // Fall back to the article's own category unless -1 was passed on purpose
                if (ya.categoryId <= 0 && ya.categoryId != -1) {
                    ya.categoryId = articleEntity.getCategoryId();
                }
                this.videoFragment.showContentView();
                this.videoFragment.article = articleEntity;
                // Records the article with the larger of the two comment counts, the fragment's
                // and the server's; for example, 30 and 25 give 30.
                ArticleUtils.updateArticleRecord(this.videoFragment.article, 5, -1, Math.max(this.videoFragment.commentCount, this.videoFragment.article.getCommentCount().intValue()), null);
                this.videoFragment.showVideoInfo(this.videoFragment.article, ya);
                // Related articles that arrived before the panel existed are handed over now, and
                // the held list is cleared so it is not bound again.
                if (CollectionUtils.isNotEmpty(this.videoFragment.articleList)) {
                    this.videoFragment.videoListPanel.bindArticles(this.videoFragment.articleList, this.videoFragment);
                    this.videoFragment.articleList = null;
                }
                VideoNewsFragment videoNewsFragment = this.videoFragment;
                long articleId = articleEntity.getArticleId();
                int intValue = articleEntity.getCommentCount().intValue();
                String shareLink = articleEntity.getShareLink();
                long authorMcId = articleEntity.getAuthorMcId();
                // Comments are set up from the article id, comment count, share link and author
                // id, then the comment view gets the fragment's video config.
                videoNewsFragment.initCommentInfo(articleId, intValue, shareLink, authorMcId);
                this.videoFragment.commentView.setVideoConfig(this.videoFragment.videoConfig);
            }
            // The share menu offers up and down votes with their counts, copy link and open in
            // browser, but no favorite or font size.
            ShareHelper.ShareOption shareOption = new ShareHelper.ShareOption();
            shareOption.showZan = true;
            shareOption.zanCount = articleEntity.getUpCount();
            shareOption.showCai = true;
            shareOption.caiCount = articleEntity.getDownCount();
            shareOption.showFavorite = false;
            shareOption.showFontSize = false;
            shareOption.from = "detail";
            shareOption.showCopyLink = true;
            shareOption.showBrowser = true;
            shareOption.shareUrl = articleEntity.getShareLink();
            shareOption.setArticleId(articleEntity.getArticleId());
            shareOption.shareListener = ShareHelper.getShareListener();
            shareOption.setArticle(articleEntity);
            this.videoFragment.toolBar.setShareOption(shareOption);
            this.videoFragment.toolBar.initCarShowAction();
            // The toolbar comment button fires the comment event and moves the comment view to its
            // hot section.
            this.videoFragment.toolBar.getBtnComment().setOnClickListener(new CommentClickListener(this));
            // Runs for every non-null article, whether or not video info was found.
            loadAd(articleEntity);
        }
    }

    private void loadAd(ArticleEntity articleEntity) {
        // The request uses the fixed id 236 plus the article id; the we-media and main car ids are
        // added only when positive, so an id of 0 is left out.
        AdOptions.Builder dVar = new AdOptions.Builder(236);
        dVar.putExtra("articleId", String.valueOf(articleEntity.getArticleId()));
        if (articleEntity.getWeMediaId() > 0) {
            dVar.putExtra("weMediaId", String.valueOf(articleEntity.getWeMediaId()));
        }
        if (articleEntity.getMainSerials().intValue() > 0) {
            dVar.putExtra("mainCarId", String.valueOf(articleEntity.getMainSerials()));
        }
        // Results arrive in VideoAdLoadListener, which keeps this callback to reach the fragment.
        this.videoFragment.adView.requestAd(dVar, new VideoAdLoadListener(this));
    }

    /**
     * The request's lifetime follows the fragment's.
     */
    @Override
    public boolean isDestroyed() {
        return this.videoFragment.isDestroyed();
    }

    @Override
    public void onApiFailure(Exception exception) {
        // Only a page without a list panel shows the full error view; the toast asking the user to
        // tap the list to retry shows either way.
        if (this.videoFragment.videoListPanel == null) {
            this.videoFragment.showErrorView();
        }
        ToastUtils.showToast("加载视频失败，请点击列表重试~");
    }

    @Override
    public void onApiStarted() {
        // Loading shows inside the panel when it exists, otherwise as a full-page view.
        if (this.videoFragment.videoListPanel != null) {
            this.videoFragment.videoListPanel.showLoading();
        } else {
            this.videoFragment.showLoadingView();
        }
    }

    @Override
    public void onApiFinished() {
    }
}
