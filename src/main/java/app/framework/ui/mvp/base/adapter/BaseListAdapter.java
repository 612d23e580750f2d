/*
 * Maps the paging list's view-and-presenter creation onto a view-and-holder pair: subclasses build
 * each row's MVP view, then its presenter from that view.
 */
package app.framework.ui.mvp.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;
import lib.ui.framework.paging.list.adapter.PagingListAdapter;

/**
 * A list's rows: each an item view bound by its view holder.
 */
public abstract class BaseListAdapter<M> extends PagingListAdapter<M> {

    protected abstract MvpView createItemView(ViewGroup parent, int viewType);

    protected abstract BasePresenter createViewHolder(View itemView, int viewType);

    @Override
    protected MvpView createView(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    protected BasePresenter createPresenter(MvpView view, int viewType) {
        // The holder gets the Android view from getView rather than the MvpView, so it binds to
        // the row built by createItemView.
        return createViewHolder(view.getView(), viewType);
    }
}
