package cn.callalin.android.qichetoutiao.lib.bind;

import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

/**
 * Decides whether an item of a list opens in the bound app: it must carry this list's bind key.
 */
public abstract class BindCallback {
    protected final String bindKey;

    public BindCallback(String bindKey) {
        this.bindKey = bindKey;
    }

    public boolean canBind(ArticleListEntity item) {
        return bindKey != null && bindKey.equals(item.bindKey) && new BindChecker().isBound(item);
    }
}
