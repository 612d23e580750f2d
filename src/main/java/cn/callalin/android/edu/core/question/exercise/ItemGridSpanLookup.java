/*
 * Gives header rows the full width of a grid index list: items that are IndexHeaderItem take all
 * spans, and every other item takes one span.
 */
package cn.callalin.android.edu.core.question.exercise;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.callalin.android.edu.core.question.common.item.IndexHeaderItem;

import java.util.ArrayList;

public final class ItemGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ArrayList adapterItems;
    final GridLayoutManager gridManager;

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 5, a header fills a whole row and up to five entries share
        // each row beneath it. The position indexes adapterItems directly, so this list must match
        // the adapter's contents.
        return this.adapterItems.get(position) instanceof IndexHeaderItem ? this.gridManager.getSpanCount() : 1;
    }

    ItemGridSpanLookup(ArrayList arrayList, GridLayoutManager gridLayoutManager) {
        this.adapterItems = arrayList;
        this.gridManager = gridLayoutManager;
    }
}
