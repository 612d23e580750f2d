/*
 * Holds the video header and the comment count in one scroll view and passes setup on to the
 * header. The setters for the related and select listeners write straight into the header, so they
 * work only after onFinishInflate has found it. bindArticle binds the header, updates the count
 * and, when fallUpComment is set, scrolls to the comments. onResume and onDestroy pass on to the
 * header.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.news.VideoSelectHelper;

/**
 * The part under a video: its information (the header) and its comments.
 */
public class VideoDetailCommentView extends ScrollView {

    public interface OnCommentListener {
        void onCommentCountChanged(int count);
    }

    private VideoDetailCommentHeaderView headerView;
    private TextView commentTitle;
    private OnCommentListener commentListener;
    private VideoNewsActivity.VideoConfig videoConfig;
    private boolean fallUpComment;

    public VideoDetailCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.toutiao__video_comment_header);
        commentTitle = findViewById(R.id.toutiao__video_comment_count);
    }

    public void setVideoConfig(VideoNewsActivity.VideoConfig config) {
        videoConfig = config;
    }

    public void setFallUpComment(boolean fallUpComment) {
        this.fallUpComment = fallUpComment;
    }

    public void setRelatedDataComplete(VideoDetailCommentHeaderView.RelatedArticlesListener listener) {
        // headerView is null until onFinishInflate, so calling this earlier throws.
        headerView.relatedListener = listener;
    }

    public void setOnSelectVideo(VideoSelectHelper.OnVideoSelectListener listener) {
        headerView.selectListener = listener;
    }

    public void setOnCommentListener(OnCommentListener listener) {
        commentListener = listener;
    }

    public void bindArticle(ArticleEntity article, String title, String description) {
        headerView.bind(article, title, description);
        commentTitle.setText("评论 " + article.getCommentCount());
        // The listener is given the same count that the title shows.
        if (commentListener != null) {
            commentListener.onCommentCountChanged(article.getCommentCount());
        }
        if (fallUpComment) {
            // Posted so that the scroll runs after layout, when commentTitle has its real top;
            // read at once, that top could still be 0.
            post(this::setSelectionHot);
        }
    }

    /** Scrolls to the comments. */
    public void setSelectionHot() {
        smoothScrollTo(0, commentTitle.getTop());
    }

    public void update() {
        requestLayout();
    }

    public void onResume() {
        // Refreshes the like line, picking up stored like counts read since bind.
        headerView.updateLikeState();
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Unregisters the header's broadcast receiver; a header that never gets this call stays
        // registered.
        headerView.destroy();
    }
}
