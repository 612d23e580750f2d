/*
 * Makes index headers span a full grid row: IndexHeaderItem entries take all spans, and any other
 * item takes a single span.
 */
package cn.callalin.android.edu.core.question.exercise;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.callalin.android.edu.core.question.common.item.IndexHeaderItem;

import java.util.ArrayList;

public final class TestGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final ArrayList adapterItems;
    final GridLayoutManager gridManager;

    @Override
    public int getSpanSize(int position) {
        // Example: with 4 spans, a header fills its row and the entries under it sit four to a
        // row. adapterItems must hold the same items, in the same order, as the adapter.
        return this.adapterItems.get(position) instanceof IndexHeaderItem ? this.gridManager.getSpanCount() : 1;
    }

    TestGridSpanLookup(ArrayList arrayList, GridLayoutManager gridLayoutManager) {
        this.adapterItems = arrayList;
        this.gridManager = gridLayoutManager;
    }
}
