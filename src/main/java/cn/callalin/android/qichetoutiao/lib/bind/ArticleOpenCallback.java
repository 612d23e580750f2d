/*
 * Decides for each list item whether it opens in the bound app, leaving the whole check to a new
 * BindChecker.
 */
package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

public class ArticleOpenCallback {
    public boolean shouldOpenWithToutiao(ArticleListEntity item) {
        return new BindChecker().isBound(item);
    }
}
