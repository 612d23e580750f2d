package cn.callalin.android.ui.framework.fetcher;

import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

/**
 * Pages through a list. A subclass loads a page in fetchData, fetchPage or loadPage (one hook
 * under the names its callers use); otherwise the source DataFetcher given to the constructor
 * does.
 */
public class PageFetcher<M> extends DataFetcher<M> {
    private final DataFetcher<M> source;

    public PageFetcher() {
        source = null;
    }

    public PageFetcher(PageModel pageModel, DataFetcher<M> source, Callback<M> callback) {
        super(pageModel, callback);
        this.source = source;
    }

    @Override
    protected List<M> requestData(PageModel pageModel) {
        return fetchPage(pageModel);
    }

    protected List<M> fetchPage(PageModel pageModel) {
        return loadPage(pageModel);
    }

    protected List<M> loadPage(PageModel pageModel) {
        return source == null ? null : source.requestData(pageModel);
    }
}
