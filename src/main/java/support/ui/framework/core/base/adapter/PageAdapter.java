/*
 * Holds a ListView's rows in one list that setData replaces and addData extends. Each change calls
 * notifyDataSetChanged so the list redraws.
 */
package support.ui.framework.core.base.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a paged list: the first page replaces them, later pages are added.
 */
public abstract class PageAdapter extends BaseAdapter {
    protected final List<Object> data = new ArrayList<>();

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(List<?> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not follow its item across setData.
        return position;
    }
}
