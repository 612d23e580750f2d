/*
 * Backs an AdapterView with a list of items that setData replaces; subclasses supply getView.
 */
package lib.core.ui.framework.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows made from a list of items, replaced by setData.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // Copies the given list, so the caller's later changes don't reach the rows; null becomes
        // empty.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }
}
