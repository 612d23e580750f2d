package lib.android.ui.page.base.request.core;

import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * What a list shows its rows with: it makes the list's adapter.
 */
public interface ListRequest {
    PagingListAdapter createAdapter();
}
