/*
 * Tracks cursor-based paging for a presenter: resetPaging starts a fresh list, and updatePaging
 * copies hasMore and the cursor from each page response.
 */
package cn.callalin.drunkremind.android.lib.base.mvp;

import cn.callalin.drunkremind.android.lib.base.PagingResponse;

/**
 * 分页参数解析及更新类
 */
public class BasePagingPresenter<V extends PagingView> extends BasePresenter<V> {
    public boolean hasMore;
    protected String cursor;

    public BasePagingPresenter() {
    }

    public void resetPaging() {
        hasMore = true;
        cursor = null;
    }

    public void updatePaging(PagingResponse response) {
        // A null response leaves the previous paging state untouched.
        if (response != null) {
            hasMore = response.isHasMore();
            cursor = response.getCursor();
        }
    }
}
