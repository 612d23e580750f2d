/*
 * Moves the single selection in AvatarWidgetAdapter when a widget item is tapped. It first calls
 * the adapter's item click listener. It then clears the old selection in both the visible row and
 * the widget data. Last, it records the tapped item in the adapter's three selected fields and
 * marks it in the data and the view.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.List;

class ItemClickListener implements View.OnClickListener {
    final AvatarWidgetAdapter adapter;
    final ItemViewHolder holder;
    final int groupIndex;
    final int position;
    final List widgetList;

    ItemClickListener(final AvatarWidgetAdapter avatarWidgetAdapter, final ItemViewHolder itemViewHolder, final int groupIndex, final int position, final List widgetList) {
        this.adapter = avatarWidgetAdapter;
        this.holder = itemViewHolder;
        this.groupIndex = groupIndex;
        this.position = position;
        this.widgetList = widgetList;
    }

    @Override
    public void onClick(View v) {
        // Runs before any state changes, so the outer listener still sees the old selection
        // fields.
        adapter.mOnItemClickListener.onItemClick(holder.itemView, groupIndex, position);
        // Read before the fields are overwritten. It is the same kind of position as
        // selectedLayoutPosition.
        int layoutPosition = holder.getLayoutPosition();
        // The old row's holder exists only while that row is laid out. Off screen,
        // notifyItemChanged rebinds it later, and the rebind reads the flag cleared in the data
        // just below.
        if (adapter.selectedChildPosition >= 0 && adapter.selectedGroupPosition >= 0) {
            ItemViewHolder viewHolder = (ItemViewHolder) adapter.recyclerView.findViewHolderForLayoutPosition(adapter.selectedLayoutPosition);
            if (viewHolder != null) {
                viewHolder.itemLayout.setSelected(false);
            } else {
                adapter.notifyItemChanged(adapter.selectedLayoutPosition);
            }
            ((AvatarWidgetInfo) ((AvatarWidgetSectionInfo) adapter.sections.get(adapter.selectedGroupPosition)).getAvatarWidgetList().get(adapter.selectedChildPosition)).setSelected(false);
        }

        adapter.selectedLayoutPosition = layoutPosition;
        adapter.selectedGroupPosition = groupIndex;
        adapter.selectedChildPosition = position;
        ((AvatarWidgetInfo) widgetList.get(position)).setSelected(true);
        holder.itemLayout.setSelected(true);
    }

}
