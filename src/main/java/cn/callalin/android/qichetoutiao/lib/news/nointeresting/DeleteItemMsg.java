/*
 * Serializable, so it can travel in intents or bundles. The two factories fill different ids, and
 * isArticle tells the results apart by whether articleId is positive.
 */
package cn.callalin.android.qichetoutiao.lib.news.nointeresting;

import java.io.Serializable;

/**
 * Which row the user marked "not interested": an article, or a card of a channel.
 */
public class DeleteItemMsg implements Serializable {
    public long articleId;
    public long cardId;
    public long categoryId;

    public boolean isArticle() {
        return articleId > 0;
    }

    /**
     * The argument order differs from getArticleDelete: category comes first here, article first
     * there.
     */
    public static DeleteItemMsg getCardDelete(long categoryId, long cardId) {
        DeleteItemMsg msg = new DeleteItemMsg();
        msg.categoryId = categoryId;
        msg.cardId = cardId;
        return msg;
    }

    public static DeleteItemMsg getArticleDelete(long articleId, long categoryId) {
        DeleteItemMsg msg = new DeleteItemMsg();
        msg.articleId = articleId;
        msg.categoryId = categoryId;
        return msg;
    }
}
