/*
 * Wraps one SearchContentModel; SearchAdapter chooses the row's view type and binding from this
 * model's class.
 */
package cn.callalin.android.saturn.core.newly.search.mvp.model;

import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * One row of the search results.
 */
public class SearchItemModel implements BaseModel {
    public final SearchContentModel model;

    public SearchItemModel(SearchContentModel model) {
        this.model = model;
    }
}
