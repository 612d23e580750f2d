/*
 * Wraps a list it does not copy, so the caller's later changes show after notifyDataSetChanged.
 * getView hands each item, its position and the convert view to createItemView and returns
 * whatever that gives back.
 */
package cn.callalin.android.qichetoutiao.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list the caller keeps; createItemView makes or rebinds each row.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected final List<T> mList;

    public BaseItemAdapter(List<T> list) {
        this.mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    public abstract View createItemView(T item, int position, View itemView, ViewGroup parent);

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks for an item from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it is not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(getItem(position), position, convertView, parent);
    }
}
