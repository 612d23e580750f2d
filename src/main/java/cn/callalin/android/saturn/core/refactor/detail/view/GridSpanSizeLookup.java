/*
 * Tells a GridLayoutManager how many columns each adapter position takes. The wrapper's own rows
 * get the full width, and all other positions are left to the wrapped recycler view.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final XRecyclerView.WrapperAdapter val$adapter;
    final GridLayoutManager val$gridManager;

    GridSpanSizeLookup(XRecyclerView.WrapperAdapter val$adapter, GridLayoutManager val$gridManager) {
        this.val$adapter = val$adapter;
        this.val$gridManager = val$gridManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with a span count of 3, a header, refresh header or footer position returns 3,
        // so that row fills the grid's whole width.
        return (val$adapter.isHeader(position) || val$adapter.isRefreshHeader(position)
                || val$adapter.isFooter(position)) ? val$gridManager.getSpanCount()
                : val$adapter.recyclerView.getSpanSizeForPosition(position);
    }
}
