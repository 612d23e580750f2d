package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.search.views.SearchTabView;

/**
 * Fills one word group of the search page: loadType 0 the history, 1 the hot words.
 */
class SearchDataLoader {
    final SearchActivity owner;
    final SearchTabView view;
    final int loadType;

    SearchDataLoader(SearchActivity owner, SearchTabView view, int loadType) {
        this.owner = owner;
        this.view = view;
        this.loadType = loadType;
    }

    void load(String keyword, boolean refresh) {
        ToastUtils.post(new ContentLoadTask(this, owner.callback, keyword, refresh));
    }
}
