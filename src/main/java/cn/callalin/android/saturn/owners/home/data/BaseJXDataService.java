package cn.callalin.android.saturn.owners.home.data;

import cn.callalin.android.saturn.owners.model.JXTopicListData;

/**
 * Keeps where a feed has got to: the cursor of its next page, null once the server has no more.
 */
public class BaseJXDataService {
    protected String nextCursor;

    protected void onDataLoaded(JXTopicListData data) {
        nextCursor = data.isHasMore() ? data.getCursor() : null;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void reset() {
        nextCursor = null;
    }
}
