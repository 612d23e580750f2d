package cn.callalin.android.ui.framework.fetcher;

import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

/**
 * A fetcher whose data comes from requestData; a PageFetcher can also take one as its source.
 */
public abstract class DataFetcher<M> extends BaseFetcher<M> {

    protected DataFetcher() {
    }

    protected DataFetcher(PageModel pageModel, Callback<M> callback) {
        super(pageModel, callback);
    }

    protected abstract List<M> requestData(PageModel pageModel);

    @Override
    protected List<M> fetchData(PageModel pageModel) {
        return requestData(pageModel);
    }
}
