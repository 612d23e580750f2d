/*
 * Narrows BindCallback so that an item can be bound only when it has a bind app or a bind
 * resource, the base class accepts it, and binding was enabled when this filter was built.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.bind.BindCallback;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

class BindFilter extends BindCallback {
    final NewsDetailView detailView;
    final boolean bindEnabled;

    BindFilter(NewsDetailView newsDetailView, String bindKey, boolean bindEnabled) {
        super(bindKey);
        this.detailView = newsDetailView;
        this.bindEnabled = bindEnabled;
    }

    @Override
    public boolean canBind(ArticleListEntity item) {
        // The bind-target check comes first, so items with neither target never reach the base
        // check.
        return (item.bindApp != null || item.bindResource != null) && super.canBind(item) && bindEnabled;
    }
}
