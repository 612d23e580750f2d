/*
 * Base of a video page fragment. Subclasses load the article and its statistics, while this class
 * toggles the loading and error views, keeps the comment count in step with the tool bar, and
 * links the related-videos panel to the player. onViewCreated reads the article id from the
 * arguments and starts the first load, and a tap on the error view loads again. As a DetailHost it
 * turns the player's request for another video into loadArticle.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.widget.NewsDetailsToolBar;
import cn.callalin.android.share.callalin_share_sdk.resource.ShareResource;

import java.util.List;

/**
 * The frame of a video page: loading, error and content states, the video's place, the middle
 * part for its information and comments, the tool bar and the ad.
 */
public abstract class VideoNewsBaseFragment extends BaseFragment implements VideoDetailCommentView.OnCommentListener, VideoDetailFragment.DetailHost {
    protected long articleId;
    protected int commentCount;
    /**
     * Set by the subclass; while it is null, related videos are not passed to the player.
     */
    VideoDetailFragment videoDetailFragment;
    /**
     * Created by the first showContentView and reused after that.
     */
    VideoListPanel videoListPanel;
    NewsDetailsToolBar toolBar;

    protected abstract void refreshStatistics();

    protected abstract void reloadArticle();

    public abstract void loadArticle(long id);

    public abstract String getShareTitle();

    public abstract ShareResource<String> getShareResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_video_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold a bundle; a missing id reads as 0.
        articleId = getArguments().getLong("__key_article_id");
        toolBar = view.findViewById(R.id.toutiao__detail_tool_bar);
        // A tap on the error view retries the load.
        view.findViewById(R.id.net_error_view).setOnClickListener(v -> reloadArticle());
        reloadArticle();
        refreshStatistics();
    }

    void showLoadingView() {
        setState(true, false);
    }

    void showErrorView() {
        setState(false, true);
    }

    /** The first content shown brings the related videos' row. */
    void showContentView() {
        setState(false, false);
        if (videoListPanel == null) {
            videoListPanel = new VideoListPanel(getView());
        }
    }

    /**
     * Loading and error are never both shown; false for both shows neither, which is the content
     * state.
     */
    private void setState(boolean loading, boolean error) {
        getView().findViewById(R.id.news_details_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        getView().findViewById(R.id.net_error_view).setVisibility(error ? View.VISIBLE : View.GONE);
    }

    void initCommentInfo(long articleId, int commentCount, String shareLink, long authorMcId) {
        this.articleId = articleId;
        this.commentCount = commentCount;
        // Only the count reaches the tool bar here.
        toolBar.setCommentCount(commentCount);
    }

    @Override
    public void onCommentCountChanged(int count) {
        // Called by the comment view when its count changes, so the field and the tool bar stay
        // equal.
        commentCount = count;
        toolBar.setCommentCount(count);
    }

    /** The player offers the related videos at its end; before it is set up they wait. */
    void onRelatedVideos(List<ArticleListEntity> articles) {
        if (videoDetailFragment != null) {
            // Stored as pending items with the source related, then offered at the video's end
            // through showItems.
            videoDetailFragment.pendingItems = articles;
            videoDetailFragment.pendingSource = "related";
            videoDetailFragment.showItems(articles, "related");
        }
    }

    @Override
    public void switchToArticle(long articleId) {
        loadArticle(articleId);
    }
}
