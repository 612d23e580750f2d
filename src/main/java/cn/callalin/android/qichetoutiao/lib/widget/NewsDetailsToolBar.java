/*
 * Inflates the article toolbar and keeps its comment, share and car buttons. setShareOption stores
 * the article's share data, which both the share tap and initCarShowAction read. It must therefore
 * be set before initCarShowAction is called and before the user taps share. With no option set,
 * share does nothing and the car button is hidden.
 */
package cn.callalin.android.qichetoutiao.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.ShareHelper;
import cn.callalin.android.qichetoutiao.lib.ShareManager;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

/**
 * The bar under an article: its comment count and the share button; a car button when the
 * article is about one car.
 */
public class NewsDetailsToolBar extends LinearLayout {
    private final TextView btnComment;
    private final View btnShare;
    private final View btnCar;
    private ShareHelper.ShareOption shareOption;

    public NewsDetailsToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.toutiao__news_details_tool_bar, this);
        btnComment = findViewById(R.id.toutiao__tool_bar_comment);
        btnShare = findViewById(R.id.toutiao__video_share);
        btnCar = findViewById(R.id.toutiao__tool_bar_car);
        btnShare.setOnClickListener(v -> share());
    }

    public TextView getBtnComment() {
        return btnComment;
    }

    public void setCommentCount(int count) {
        // The count is written as a number followed by a fixed suffix text; for example 12 shows
        // as 12 and then that suffix.
        btnComment.setText(count + "评论");
    }

    public void setShareOption(ShareHelper.ShareOption option) {
        shareOption = option;
    }

    public void initCarShowAction() {
        // Shown only when the article's main serial id is present and above zero. A null option, a
        // null article, or a null or 0 id all hide the button.
        btnCar.setVisibility(shareOption != null && shareOption.article != null && shareOption.article.getMainSerials() != null
                && shareOption.article.getMainSerials() > 0 ? VISIBLE : GONE);
    }

    public void openCommentEvent() {
        // Only records the analytics event; opening the comments is left to the caller.
        EventUtil.onEvent("文章-文章详情-打开评论-点击总次数");
    }

    private void share() {
        if (shareOption != null) {
            // The share carries the article id, URL and source module from the option, and the
            // option's listener hears the outcome.
            ShareManager.ShareParams params = ShareManager.ShareParams.create();
            params.setArticleId(shareOption.articleId);
            params.shareUrl = shareOption.shareUrl;
            params.module = shareOption.from;
            new ShareManager().share(params, null, shareOption.shareListener);
        }
    }
}
