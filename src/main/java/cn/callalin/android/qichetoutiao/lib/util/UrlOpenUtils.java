/*
 * Opens news content from list entries and URLs. openArticle sends videos (entries of type 3) to
 * VideoNewsActivity and everything else to NewsDetailsActivity, with article id, category and
 * comment count as extras. openUrl tries protocol navigation first and falls back to a browser
 * intent. Intents from openArticle and openWebUrl go through start, which adds the new-task flag
 * outside an activity and logs a failed start instead of throwing.
 */
package cn.callalin.android.qichetoutiao.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.protocol.ProtocolNavigator;
import cn.callalin.android.qichetoutiao.lib.detail.NewsDetailsActivity;
import cn.callalin.android.qichetoutiao.lib.detail.VideoNewsActivity;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

/**
 * Opens articles, videos and links from the news pages.
 */
public class UrlOpenUtils {

    public static void openArticle(Context context, ArticleListEntity entity) {
        // Uses the entity's own category, no replacement id, and -1 so the entity's comment count
        // is used.
        openArticle(context, entity, String.valueOf(entity.getCategoryId()), null, 0, -1);
    }

    /** Videos (type 3) open the video page, everything else the article page. */
    public static void openArticle(Context context, ArticleListEntity entity, String categoryId, String statName, long replaceId, int commentCount) {
        if (context == null) {
            // A null context falls back to the global context.
            context = CallalinConfig.getContext();
        }
        // A positive replaceId takes the place of the entity's article id.
        long articleId = replaceId > 0 ? replaceId : entity.getArticleId();
        String category = categoryId != null ? categoryId : String.valueOf(entity.getCategoryId());
        // The type is boxed, so null is checked before comparing.
        if (entity.getType() != null && entity.getType() == 3) {
            VideoNewsActivity.launch(context, articleId, category);
            return;
        }
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("qc_extra_article_id", articleId);
        intent.putExtra("qc_extra_category_id", category);
        // A negative count means the entity's own count is used.
        intent.putExtra("qc_extra_comment_count", commentCount < 0 ? entity.getCommentCount() : commentCount);
        start(context, intent);
    }

    public static void openArticleWithToken(Context context, ArticleListEntity entity, String categoryId, String token, long packageId, int commentCount) {
        openArticle(context, entity, categoryId, token, packageId, commentCount);
    }

    /** Protocol links go to their page; other links open in the browser. */
    public static void openUrl(String url) {
        // Passes false here, where NavigationUtils passes true.
        if (!ProtocolNavigator.tryNavigate(url, false)) {
            openWebUrl(CallalinConfig.getContext(), url);
        }
    }

    public static void openH5Url(String url) {
        openUrl(url);
    }

    public static void openWebUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            EventUtil.onEvent("打开失败:" + intent.getData());
        }
    }
}
