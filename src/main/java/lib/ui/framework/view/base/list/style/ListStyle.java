package lib.ui.framework.view.base.list.style;

import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * How a list's rows look: it makes the list's adapter.
 */
public interface ListStyle {
    PagingListAdapter createAdapter();
}
