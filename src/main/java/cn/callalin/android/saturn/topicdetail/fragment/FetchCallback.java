/*
 * Forwards each page the fetcher delivers, or its failure, together with its page model, straight
 * to the fragment it was built with.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

import java.util.List;

import cn.callalin.android.ui.framework.fetcher.DataFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * Hands each page the fetcher brings, or its failure, to the fragment.
 */
class FetchCallback<M> implements DataFetcher.Callback<M> {
    /**
     * Held as a raw type, so the typed list passed to onDataLoaded is an unchecked call; M is
     * never checked against the fragment's item type.
     */
    final BaseRecyclerViewFragment fragment;

    FetchCallback(BaseRecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataLoaded(PageModel pageModel, List<M> data) {
        fragment.onDataLoaded(pageModel, data);
    }

    @Override
    public void onLoadFailed(PageModel pageModel) {
        fragment.onLoadFailed(pageModel);
    }
}
