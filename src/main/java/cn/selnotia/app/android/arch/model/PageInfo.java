package cn.selnotia.app.android.arch.model;

import java.io.Serializable;

/**
 * Paging of a list read by cursor: the cursor of the next page and whether one follows.
 */
public class PageInfo implements Serializable {
    public String cursor;
    public boolean hasMore;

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
