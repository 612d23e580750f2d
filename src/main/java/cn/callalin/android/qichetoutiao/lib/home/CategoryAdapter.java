/*
 * Fills a DynamicGridView with one TextView per CategoryEntity and moves entries inside the same
 * list as cells are dragged. The list is the caller's own, not a copy, so every drag reorders it
 * for its owner as well. selectedCategoryId is set from outside, for example by the item click
 * listener, and changed is set on every move and never cleared here.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.widget.dynamicgrid.DynamicGridView;

import java.util.List;

/**
 * The channel grid's cells: the selected channel in red, the add cell last. Dragging moves the
 * channel in the list and marks the order changed.
 */
class CategoryAdapter extends BaseAdapter implements DynamicGridView.OnDragListener {
    private final Context context;
    private final DynamicGridView gridView;
    private final List<CategoryEntity> items;
    long selectedCategoryId;
    boolean changed;

    CategoryAdapter(Context context, DynamicGridView gridView, List<CategoryEntity> items) {
        this.context = context;
        this.gridView = gridView;
        this.items = items;
    }

    List<CategoryEntity> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CategoryEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).categoryId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        // Layout params are set on every bind, so new and reused cells both get full width and a
        // height of 36dp.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(36)));
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(0xfff4f5f6);
        CategoryEntity item = items.get(position);
        cell.setText(item.tag != null ? "+ 添加" : item.categoryName);
        // Red marks the selected channel and never the add cell. Otherwise a cell the grid lets
        // move, or the add cell, is dark gray, and the rest are gray: a fixed, unselected channel
        // for which canMove is false shows gray.
        cell.setTextColor(item.tag == null && item.categoryId == selectedCategoryId ? Color.RED : gridView.canMove(position) || item.tag != null ? Color.DKGRAY : Color.GRAY);
        return cell;
    }

    @Override
    public void onDragStarted(int position) {
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        // Removing first and then inserting moves one item: [A,B,C,D] with 1→3 becomes [A,C,D,B].
        items.add(newPosition, items.remove(oldPosition));
        changed = true;
        notifyDataSetChanged();
    }
}
