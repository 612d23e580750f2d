/*
 * Backs a ListView whose rows are MvpViews driven by presenters. getView stores each row's
 * presenter as a tag on the row's view, so a recycled convertView brings its presenter back and
 * only a rebind is needed; a view without that tag gets a new view and presenter for the row's
 * view type. setData replaces the rows with a copy, addData appends.
 */
package lib.ui.framework.paging.list.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A list's rows, each an MvpView bound by its presenter to one item.
 */
public abstract class PagingListAdapter<M> extends BaseAdapter {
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

    /**
     * A null list adds nothing but still notifies the list.
     */
    public void addData(List<M> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public M getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView without a presenter tag, or no convertView at all, counts as nothing to
        // reuse.
        BasePresenter presenter = convertView == null ? null : (BasePresenter) convertView.getTag(cn.callalin.android.saturn.R.id.saturn__list_item_presenter);
        if (presenter == null) {
            int type = getItemViewType(position);
            MvpView view = createView(parent, type);
            presenter = createPresenter(view, type);
            convertView = view.getView();
            convertView.setTag(cn.callalin.android.saturn.R.id.saturn__list_item_presenter, presenter);
        }
        presenter.bind(getItem(position));
        return convertView;
    }
}
