package cn.callalin.drunkremind.android.lib.base;

import java.util.List;

/**
 * One page of a list: its items, whether more follow and the cursor of the next page.
 */
public class PagingResponse<T> {
    public boolean hasMore;
    public String cursor;
    public List<T> itemList;

    public boolean isHasMore() {
        return hasMore;
    }

    public String getCursor() {
        return cursor;
    }

    public List<T> getItemList() {
        return itemList;
    }
}
