/*
 * Backs a RecyclerView with MvpViews bound by presenters: onCreateViewHolder makes a view and its
 * presenter together and keeps both in the ViewHolder, and onBindViewHolder binds that presenter
 * to the item at the position. setData swaps in a copy of the list, null becoming empty, and
 * redraws every row.
 */
package lib.ui.widget.mvp.list.recycler.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A RecyclerView's items, each an MvpView bound by its presenter to one item.
 */
public abstract class BaseMvpAdapter<M> extends RecyclerView.Adapter<BaseMvpAdapter.ViewHolder> {
    protected List<M> dataList = new ArrayList<>();

    protected abstract MvpView createView(ViewGroup parent, int viewType);

    protected abstract BasePresenter createPresenter(MvpView view, int viewType);

    public List<M> getData() {
        return dataList;
    }

    public void setData(List<M> data) {
        dataList = data == null ? new ArrayList<M>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MvpView view = createView(parent, viewType);
        return new ViewHolder(view, createPresenter(view, viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // There is no null check here, so createPresenter has to give a presenter for each view
        // type, and no unbind comes before the new bind.
        holder.presenter.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final MvpView view;
        public final BasePresenter presenter;

        public ViewHolder(MvpView view, BasePresenter presenter) {
            super(view.getView());
            this.view = view;
            this.presenter = presenter;
        }
    }
}
