/*
 * A grid view. setData inflates one cell per item from the configured layout, lets the adapter
 * fill it and wires its click to report the item's position. onMeasure then sizes every cell to an
 * equal share of the width and sums the row heights. onLayout places cells left to right, starting
 * a new row after each full set of columns. The adapter must be set before setData, because cells
 * are bound only while they are created.
 */
package cn.callalin.android.optimus.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.optimus.lib.R;

/**
 * Its data as a grid of cells, hev_columns to a row, each cell inflated from hev_itemLayout and
 * filled by the Adapter; a tapped cell goes to the OnItemClickListener.
 */
public class HorizontalElementView<T> extends ViewGroup {
    public interface Adapter<T> {
        void bindItem(View view, T item, int position);
    }

    public interface OnItemClickListener<T> {
        void onItemSelected(View view, List items, T item, int position);
    }

    private final int itemLayout;
    private final int columns;
    private Adapter<T> adapter;
    private OnItemClickListener<T> listener;
    private List<T> data = new ArrayList<>();

    public HorizontalElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalElementView);
        itemLayout = a.getResourceId(R.styleable.HorizontalElementView_hev_itemLayout, 0);
        // Four columns when the attribute is absent.
        columns = a.getInt(R.styleable.HorizontalElementView_hev_columns, 4);
        a.recycle();
    }

    public void setAdapter(Adapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Returns the list held by the view, which is the very list passed to setData.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : items;
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            View cell = LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
            if (adapter != null) {
                adapter.bindItem(cell, data.get(i), i);
            }
            // The click reads the item from the data field at click time, using the position
            // captured here.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemSelected(v, data, data.get(position), position);
                }
            });
            addView(cell);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 400 with 20 padding on each side and 4 columns gives cells 90 wide; the
        // remainder of an uneven division is left unused.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row ends at its last column or at the last child, so a partial final row still
            // adds its tallest cell to the height.
            if (i % columns == columns - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // The height spec is not consulted; the view is as tall as its rows plus vertical padding.
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            if (i % columns == columns - 1) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
