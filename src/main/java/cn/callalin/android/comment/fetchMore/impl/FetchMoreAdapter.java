/*
 * A BaseAdapter whose rows are the data items followed by the footer views. Subclasses make and
 * fill the item views; footers are returned as they are and never recycled.
 */
package cn.callalin.android.comment.fetchMore.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of items of type T shown in views V, followed by footer views.
 */
public abstract class FetchMoreAdapter<T, V extends View> extends BaseAdapter {
    private final List<T> data = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();

    protected abstract V newView(ViewGroup parent);

    protected abstract void bindView(V view, T item, int position);

    /**
     * Returns the live list, not a copy; after changing it the owner must call
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Adding the same footer twice keeps one copy. Neither this method nor removeFooterView
     * notifies the list.
     */
    public void addFooterView(View footer) {
        if (!footers.contains(footer)) {
            footers.add(footer);
        }
    }

    public void removeFooterView(View footer) {
        footers.remove(footer);
    }

    @Override
    public int getCount() {
        return data.size() + footers.size();
    }

    @Override
    public Object getItem(int position) {
        // With 3 items and 1 footer, position 3 maps to footers[0].
        return position < data.size() ? data.get(position) : footers.get(position - data.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ITEM_VIEW_TYPE_IGNORE keeps footers out of recycling, so a convertView passed to getView
        // is an item view and the cast there holds.
        return position < data.size() ? 0 : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= data.size()) {
            return footers.get(position - data.size());
        }
        V view = convertView == null ? newView(parent) : (V) convertView;
        bindView(view, data.get(position), position);
        return view;
    }
}
