package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.mvp.data.NoBindArticleIdManager;

/**
 * An item opens in the bound app when it names one, the app is there, and the server does not
 * list the article as one to keep here.
 */
public class BindChecker {
    public boolean isBound(ArticleListEntity item) {
        return (item.bindApp != null || item.bindResource != null)
                && OpenWithToutiaoManager.isBound(CallalinConfig.getContext())
                && !NoBindArticleIdManager.getInstance().containsArticleId(item.getArticleId());
    }
}
