/*
 * A BaseAdapter over a list owned by the caller that sends each row to a typed getView(item,
 * position, ...). A null list counts as empty. Item ids are just positions, so an id changes when
 * the list is reordered.
 */
package cn.callalin.android.optimus.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // The list is kept by reference, so after changing it the caller must call
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(getItem(position), position, convertView, parent);
    }

    public abstract View getView(T item, int position, View convertView, ViewGroup container);
}
