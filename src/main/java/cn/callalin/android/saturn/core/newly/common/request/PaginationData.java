package cn.callalin.android.saturn.core.newly.common.request;

import java.io.Serializable;

/**
 * A page of a list: the cursor of the next one, and whether there is one.
 */
public class PaginationData implements Serializable {
    private String cursor;
    private boolean hasMore;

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
