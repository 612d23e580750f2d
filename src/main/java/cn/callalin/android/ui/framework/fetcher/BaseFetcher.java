package cn.callalin.android.ui.framework.fetcher;

import android.os.Handler;
import android.os.Looper;

import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

/**
 * Loads one page of a list on the ThreadPool and hands it to the callback on the main thread.
 * refresh() loads the start page again, loadMore() the page after the last one loaded; in cursor
 * mode a page with no next cursor was the last, and loadMore() asks for nothing after it. A null
 * result from fetchData is a failure; an empty list is a page with no data.
 */
public abstract class BaseFetcher<M> {

    public interface Callback<M> {
        void onDataLoaded(PageModel pageModel, List<M> data);

        void onLoadFailed(PageModel pageModel);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PageModel pageModel;
    private Callback<M> callback;
    private int startPage = 1;
    private String startCursor;
    /** Raised by every refresh, so an answer to an older request is dropped. */
    private int generation;

    protected BaseFetcher() {
        this(createPageModel(PageModel.PageMode.PAGE), null);
    }

    protected BaseFetcher(PageModel pageModel, Callback<M> callback) {
        setPageModel(pageModel);
        this.callback = callback;
    }

    public static PageModel createPageModel(PageModel.PageMode mode) {
        return createPageModel(mode, PageModel.DEFAULT_PAGE_SIZE);
    }

    public static PageModel createPageModel(PageModel.PageMode mode, int pageSize) {
        return new PageModel(mode, pageSize);
    }

    protected abstract List<M> fetchData(PageModel pageModel);

    public PageModel getPageModel() {
        return pageModel;
    }

    public void setPageModel(PageModel pageModel) {
        this.pageModel = pageModel;
        if (pageModel.getPageMode() == PageModel.PageMode.PAGE && pageModel.getPage() == 0) {
            pageModel.setPage(startPage);
        }
    }

    public void setCallback(Callback<M> callback) {
        this.callback = callback;
    }

    /** Makes page the start page: the next load and every refresh begin there. */
    public void moveToPosition(int page) {
        startPage = page;
        pageModel.setPage(page);
        pageModel.setCursor(null);
    }

    /** Makes cursor the start: the next load and every refresh begin there. */
    public void moveToCursor(String cursor) {
        startCursor = cursor;
        pageModel.setCursor(cursor);
    }

    public void refresh() {
        generation++;
        pageModel.setPage(startPage);
        pageModel.setCursor(startCursor);
        pageModel.setNextPageCursor(null);
        load();
    }

    /** False in cursor mode until a loaded page has named the page after it. */
    public boolean hasMore() {
        return pageModel.getPageMode() != PageModel.PageMode.CURSOR || pageModel.getNextPageCursor() != null;
    }

    public void loadMore() {
        if (!hasMore()) {
            return;
        }
        if (pageModel.getPageMode() == PageModel.PageMode.CURSOR) {
            pageModel.setCursor(pageModel.getNextPageCursor());
        } else {
            pageModel.setPage(pageModel.getPage() + 1);
        }
        load();
    }

    private void load() {
        final PageModel request = pageModel.copy();
        request.setNextPageCursor(null);
        final int requestGeneration = generation;
        ThreadPool.execute(() -> {
            List<M> data;
            try {
                data = fetchData(request);
            } catch (RuntimeException e) {
                data = null;
            }
            final List<M> result = data;
            MAIN.post(() -> deliver(request, requestGeneration, result));
        });
    }

    private void deliver(PageModel request, int requestGeneration, List<M> data) {
        if (requestGeneration != generation) {
            return;
        }
        if (data != null && request.getPageMode() == PageModel.PageMode.CURSOR) {
            pageModel.setNextPageCursor(request.getNextPageCursor());
        }
        if (data == null && request.getPageMode() == PageModel.PageMode.PAGE
                && request.getPage() > startPage && pageModel.getPage() == request.getPage()) {
            pageModel.setPage(request.getPage() - 1);
        }
        if (callback == null) {
            return;
        }
        if (data == null) {
            callback.onLoadFailed(request);
        } else {
            callback.onDataLoaded(request, data);
        }
    }
}
