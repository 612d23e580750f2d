/*
 * Keeps the items in an internal list and leaves making and filling rows to subclasses. getView
 * reuses the recycled view when there is one, else calls newView, and then always calls bindView
 * with the item. Callers change the data through getDataList and must call notifyDataSetChanged
 * themselves.
 */
package cn.callalin.android.saturn.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list's rows of type V, each bound to one item.
 */
public abstract class CommonAdapter<T, V extends View> extends BaseAdapter {
    protected final Context context;
    private final List<T> dataList = new ArrayList<>();

    protected CommonAdapter(Context context) {
        this.context = context;
    }

    protected abstract V newView(ViewGroup parent, int position);

    protected abstract void bindView(V view, T item, int position);

    public List<T> getDataList() {
        return dataList;
    }

    /** The page goes away: rows keep no more references. */
    public void release() {
        // Only empties the list; the attached list view is not notified here.
        dataList.clear();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item that moves.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to V, so every row must be a V. bindView runs for new and reused
        // rows alike and must set everything the row shows.
        V view = convertView == null ? newView(parent, position) : (V) convertView;
        bindView(view, getItem(position), position);
        return view;
    }
}
