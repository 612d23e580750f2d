/*
 * Backs a RecyclerView with a list of models, each row an MvpView from createView driven by the
 * presenter createPresenter makes for it. The two are created together in onCreateViewHolder and
 * kept in the ViewHolder, so a recycled row keeps its presenter and onBindViewHolder only rebinds
 * it to the item at the new position. getItemType returns 0 unless overridden, giving one row
 * type.
 */
package lib.core.ui.base.view.adapter.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A list whose rows are MvpViews, each bound to its model by the presenter made with it.
 */
public abstract class BaseRecyclerAdapter<M> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    protected List<M> dataList = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final BasePresenter presenter;

        ViewHolder(MvpView view, BasePresenter presenter) {
            super(view.getView());
            this.presenter = presenter;
        }
    }

    protected abstract MvpView createView(ViewGroup parent, int viewType);

    protected abstract BasePresenter createPresenter(MvpView view, int viewType);

    protected int getItemType(int position) {
        return 0;
    }

    public List<M> getData() {
        return dataList;
    }

    public void setData(List<M> data) {
        // Keeps the given list itself, not a copy, so later changes the caller makes to it show in
        // the rows; null becomes an empty list.
        dataList = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MvpView view = createView(parent, viewType);
        return new ViewHolder(view, createPresenter(view, viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null presenter leaves the row unbound; otherwise onUnbind lets it drop the item it
        // held before the holder was reused.
        if (holder.presenter != null) {
            holder.presenter.onUnbind();
            holder.presenter.bind(dataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void release() {
    }
}
