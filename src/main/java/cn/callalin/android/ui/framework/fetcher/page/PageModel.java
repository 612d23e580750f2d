package cn.callalin.android.ui.framework.fetcher.page;

/**
 * Where a list request starts: a page number in PAGE mode, a cursor in CURSOR mode (null for the
 * first page). A fetcher sets nextPageCursor from the response so the next load can continue.
 */
public class PageModel {
    public static final int DEFAULT_PAGE_SIZE = 20;

    public enum PageMode {
        PAGE, CURSOR
    }

    private final PageMode pageMode;
    private final int pageSize;
    private int page;
    private String cursor;
    private String nextPageCursor;

    public PageModel(PageMode pageMode, int pageSize) {
        this.pageMode = pageMode;
        this.pageSize = pageSize;
    }

    /** A copy for one request, so a later move does not change a request already running. */
    public PageModel copy() {
        PageModel model = new PageModel(pageMode, pageSize);
        model.page = page;
        model.cursor = cursor;
        return model;
    }

    public PageMode getPageMode() {
        return pageMode;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getNextPageCursor() {
        return nextPageCursor;
    }

    public void setNextPageCursor(String nextPageCursor) {
        this.nextPageCursor = nextPageCursor;
    }
}
