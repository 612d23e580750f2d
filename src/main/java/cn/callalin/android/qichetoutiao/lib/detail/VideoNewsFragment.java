/*
 * Video article detail page. Articles are requested through ApiTasks with ArticleApiRequest, and
 * the results arrive at articleCallback. The video plays in a child VideoDetailFragment, while the
 * text, comments and related items go into a VideoDetailCommentView inflated into the middle
 * container. Arguments from newInstance carry the id, list size, category, topic, seek position, a
 * VideoConfig and the fall-up flag. Once the comment view exists, it follows the fragment's pause,
 * resume, destroy and configuration changes.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.api.callback.ApiCallback;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.manager.views.AdScaleView;
import cn.callalin.android.qichetoutiao.lib.news.VideoSelectHelper;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResource;
import cn.callalin.android.video.VideoPlayInfo;

import java.util.List;

public class VideoNewsFragment extends VideoNewsBaseFragment implements VideoSelectHelper.OnVideoSelectListener {
    AdScaleView adView;
    VideoDetailCommentView commentView;
    /**
     * loadArticle skips the request when the requested id equals this value.
     */
    long currentArticleId;
    /**
     * Read from the fall-up argument. It is applied only when the comment view is first created;
     * later rebinds pass false.
     */
    protected boolean fallUpComment;
    /**
     * Shared by reloadArticle and loadArticle, so both request paths deliver to the same handler.
     */
    ApiCallback<ArticleEntity> articleCallback = new ArticleApiCallback(this);
    /**
     * Deserialized from the arguments. updateVideoConfig changes it in place, and it is passed on
     * to the comment view and to VideoDetailFragment.
     */
    VideoNewsActivity.VideoConfig videoConfig;
    /**
     * When this is null, reloadArticle falls back to the id from the base class and getShareTitle
     * returns a default title.
     */
    ArticleEntity article;
    List<ArticleListEntity> articleList;

    /**
     * The keys written here must match the ones read later: the config and fall-up keys in
     * onCreateView, and the category key in reloadArticle and loadArticle. needComment is stored
     * under the fall-up key.
     */
    public static VideoNewsFragment newInstance(long articleId, int articleListSize, String categoryId, String topicId, int seekTo, VideoNewsActivity.VideoConfig videoConfig, boolean needComment) {
        VideoNewsFragment fragment = new VideoNewsFragment();
        Bundle args = new Bundle();
        args.putLong("__key_article_id", articleId);
        args.putInt("__key_article_count", articleListSize);
        args.putString("qc_extra_category_id", categoryId);
        args.putString("__key_topic_id", topicId);
        args.putInt("__key_seek_to", seekTo);
        args.putSerializable("__video_config_key__", videoConfig);
        args.putBoolean("__fall_up_comment__", needComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        VideoDetailCommentView videoDetailCommentView = this.commentView;
        if (videoDetailCommentView != null) {
            videoDetailCommentView.update();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are read before super.onCreateView is called, so they are already set while
        // the base class builds the view.
        this.videoConfig = (VideoNewsActivity.VideoConfig) getArguments().getSerializable("__video_config_key__");
        this.fallUpComment = getArguments().getBoolean("__fall_up_comment__", false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adView = (AdScaleView) view.findViewById(R.id.news_scale_ad_view);
    }

    @Override
    public String getStatName() {
        return "页面：新闻-视频-详情";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoDetailCommentView videoDetailCommentView = this.commentView;
        if (videoDetailCommentView != null) {
            videoDetailCommentView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the base class's articleId and commentCount through ArticleManager on every pause,
        // before the comment view is paused.
        ArticleManager.getInstance().saveCommentCount(this.articleId, this.commentCount);
        VideoDetailCommentView videoDetailCommentView = this.commentView;
        if (videoDetailCommentView != null) {
            videoDetailCommentView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoDetailCommentView videoDetailCommentView = this.commentView;
        if (videoDetailCommentView != null) {
            videoDetailCommentView.onResume();
        }
    }

    @Override
    protected void refreshStatistics() {
        // Records the article id with ArticleManager each time the base class refreshes
        // statistics.
        ArticleManager.getInstance().recordArticle(this.articleId);
    }

    @Override
    protected void reloadArticle() {
        // Uses the id of the article last loaded, when there is one, in place of articleId.
        long targetArticleId = this.article == null ? this.articleId : this.article.getArticleId();
        ApiTasks.execute(new ArticleApiRequest(this.articleCallback, targetArticleId, getString(R.string.toutiao__car_service), getArguments().getString("qc_extra_category_id")));
    }

    @Override
    public void loadArticle(long id) {
        // Also skips when the fragment is not added, because getString needs an attached context.
        if (id == this.currentArticleId || !isAdded()) {
            return;
        }
        String carId = getString(R.string.toutiao__car_service);
        ApiTasks.execute(new ArticleApiRequest(this.articleCallback, id, carId, getArguments().getString("qc_extra_category_id")));
    }

    @Override
    public String getShareTitle() {
        ArticleEntity articleEntity = this.article;
        return articleEntity == null ? "分享文章详情" : ArticleUtils.buildShareTitle(articleEntity);
    }

    @Override
    public ShareResource<String> getShareResource() {
        return ArticleUtils.buildShareResource(this.article);
    }

    /**
     * Binds an article and its play info to the page. The first call made while a view exists
     * inflates and wires the comment view; later calls only rebind it with fall-up turned off. In
     * every case the video part is handled by VideoDetailFragment, which is created on the first
     * call and updated afterwards.
     */
    final void showVideoInfo(ArticleEntity article, VideoPlayInfo videoPlayInfo) {
        // When there is neither a view nor a comment view, the comment part is skipped, but the
        // video fragment is still created or updated below.
        if (this.commentView != null || getView() == null) {
            VideoDetailCommentView videoDetailCommentView = this.commentView;
            if (videoDetailCommentView != null) {
                videoDetailCommentView.setFallUpComment(false);
                this.commentView.bindArticle(article, videoPlayInfo.videoTitle, videoPlayInfo.description);
            }
        } else {
            ViewGroup middleContainer = (ViewGroup) getView().findViewById(R.id.video_news_middle_container);
            LayoutInflater.from(getContext()).inflate(R.layout.toutiao__video_detail_comment_view_root, middleContainer);
            this.commentView = (VideoDetailCommentView) middleContainer.findViewById(R.id.comment_view);
            this.commentView.setFallUpComment(this.fallUpComment);
            this.commentView.bindArticle(article, videoPlayInfo.videoTitle, videoPlayInfo.description);
            // Related data is hooked up only on this first inflation, with its completion going to
            // an ArticleListCallback bound to this fragment.
            bindRelatedData();
            this.commentView.setOnSelectVideo(this);
            this.commentView.setOnCommentListener(this);
            this.commentView.setVideoConfig(this.videoConfig);
        }
        VideoDetailFragment videoDetailFragment = this.videoDetailFragment;
        if (videoDetailFragment == null) {
            this.videoDetailFragment = VideoDetailFragment.newInstance(videoPlayInfo, this.videoConfig);
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // onSaveInstanceState, for example when a load finishes after the state was saved.
            getChildFragmentManager().beginTransaction().replace(R.id.video_news_video_container, this.videoDetailFragment).commitAllowingStateLoss();
            return;
        }
        videoDetailFragment.updateVideo(videoPlayInfo, this.videoConfig);
    }

    /**
     * Does nothing until the comment view exists.
     */
    private void bindRelatedData() {
        VideoDetailCommentView videoDetailCommentView = this.commentView;
        if (videoDetailCommentView != null) {
            videoDetailCommentView.setRelatedDataComplete(new ArticleListCallback(this));
        }
    }

    /**
     * Updates videoConfig from the article's download info and does nothing when no config was
     * passed. A network URL (http or https) sets playType 1, and anything else sets playType 0.
     * weMediaId is copied in both cases.
     */
    final void updateVideoConfig(ArticleEntity article) {
        if (this.videoConfig != null) {
            this.videoConfig.downloadUrl = ArticleUtils.parseDownloadUrl(article.getDownloadInfo());
            if (URLUtil.isNetworkUrl(this.videoConfig.downloadUrl)) {
                this.videoConfig.playType = 1;
                // Applies only to network URLs. Example: on API 21 with kemu set, playAbtest keeps
                // its value; on API 21 with kemu empty, or on any API level below 16, it becomes
                // "b".
                if (Build.VERSION.SDK_INT < 16 || StringUtils.isEmpty(this.videoConfig.kemu)) {
                    this.videoConfig.playAbtest = "b";
                }
            } else {
                this.videoConfig.playType = 0;
            }
            this.videoConfig.weMediaId = article.getWeMediaId();
        }
    }
}
