package cn.callalin.android.core.api.page;

import java.util.List;

/**
 * One page of a list read by cursor: the items, the cursor of the next page and whether one follows.
 */
public class PageResponse<T> {
    private List<T> list;
    private String cursor;
    private boolean hasMore;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
