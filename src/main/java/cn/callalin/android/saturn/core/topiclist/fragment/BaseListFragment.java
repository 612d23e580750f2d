package cn.callalin.android.saturn.core.topiclist.fragment;

import lib.ui.framework.paging.list.fragment.PagingListFragment;

/**
 * A page of a tag's list.
 */
public abstract class BaseListFragment<M> extends PagingListFragment<M> {
    protected long tagId;
}
