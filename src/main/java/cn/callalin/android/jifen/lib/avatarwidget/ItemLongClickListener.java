/*
 * Passes a long press on a widget item to the adapter's long-click listener with the group and
 * child indices captured at bind time. Returning true consumes the press, so no click follows it.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final AvatarWidgetAdapter adapter;
    final ItemViewHolder holder;
    final int groupIndex;
    final int position;

    ItemLongClickListener(final AvatarWidgetAdapter avatarWidgetAdapter,
                          final ItemViewHolder itemViewHolder, final int groupIndex, final int position) {
        this.adapter = avatarWidgetAdapter;
        this.holder = itemViewHolder;
        this.groupIndex = groupIndex;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.onItemLongClickListener.onItemLongClick(holder.itemView, groupIndex, position);
        return true;
    }

}
