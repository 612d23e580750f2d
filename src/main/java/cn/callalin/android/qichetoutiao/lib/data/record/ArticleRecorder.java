/*
 * Marks an article read in two places, one after the other: ArticleManager's record and
 * ArticleReadStateHelper's read flag.
 */
package cn.callalin.android.qichetoutiao.lib.data.record;

import cn.callalin.android.qichetoutiao.lib.ArticleManager;
import cn.callalin.android.qichetoutiao.lib.adapter.ArticleReadStateHelper;

/** Records an article as read. */
public class ArticleRecorder {
    public static void record(long articleId) {
        ArticleManager.getInstance().recordArticle(articleId);
        ArticleReadStateHelper.setRead(articleId, true);
    }
}
