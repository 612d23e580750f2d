/*
 * Holds a channel's id and name for the article list base and cleans fetched pages. preprocess
 * removes, in place, articles with an empty title and later repeats of an id. Ads and rows with
 * negative ids are passed over untouched.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.base.ArticleListFragment;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A list of one channel's articles.
 */
public abstract class NewsListBase extends ArticleListFragment {
    public long categoryId;
    protected String categoryName;

    @Override
    protected long getCategoryId() {
        return categoryId;
    }

    /** Drops rows without a title and repeated articles; ads and list markers stay. */
    public static void preprocess(List<ArticleListEntity> list) {
        // A null page is left as it is.
        if (list == null) {
            return;
        }
        Set<Long> ids = new HashSet<>();
        for (Iterator<ArticleListEntity> it = list.iterator(); it.hasNext(); ) {
            ArticleListEntity entity = it.next();
            // Skipped rows never enter the id set, so ads and negative-id rows are never removed
            // as repeats.
            if (entity.isAd || entity.getArticleId() < 0) {
                continue;
            }
            // ids.add returns false for an id already seen, so the first copy stays: ids 5, 7, 5
            // keep the first 5 and remove the second. The iterator's remove avoids a
            // ConcurrentModificationException.
            if (StringUtils.isEmpty(entity.getTitle()) || !ids.add(entity.getArticleId())) {
                it.remove();
            }
        }
    }
}
