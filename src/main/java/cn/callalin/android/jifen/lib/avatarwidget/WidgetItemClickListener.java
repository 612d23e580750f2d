/*
 * Handles a widget tap. It stores the group, widget, id and buy URL in the fragment, shows the
 * widget's detail, and resets the preview animation and scroll counter. It then scrolls the list
 * so the tapped row is not covered by the title view or the bottom view.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;

class WidgetItemClickListener implements AvatarWidgetAdapter.OnItemClickListener {
    final AvatarWidgetFragment fragment;

    WidgetItemClickListener(final AvatarWidgetFragment avatarWidgetFragment) {
        this.fragment = avatarWidgetFragment;
    }

    @Override
    public void onItemClick(View view, int groupPosition, int childPosition) {
        fragment.selectedGroupIndex = groupPosition;
        fragment.selectedWidget = fragment.sections.get(groupPosition).getAvatarWidgetList().get(childPosition);
        // A null widget entry stops here, after selectedGroupIndex and selectedWidget have already
        // been overwritten.
        if (fragment.selectedWidget == null) {
            return;
        }

        final AvatarWidgetInfo selectedAvatarWidgetInfo = fragment.selectedWidget;
        fragment.showWidgetDetail(selectedAvatarWidgetInfo);
        fragment.widgetAnimation.setDuration(0L);
        fragment.widgetAnimation.reset();
        // Zeroing the counter keeps ScrollPercentListener's percent in step with the reset
        // animation.
        fragment.scrollPercent = 0;
        fragment.selectedWidgetId = selectedAvatarWidgetInfo.getWidgetId();
        fragment.buyUrl = selectedAvatarWidgetInfo.getBuyUrl();
        final int titleHeight = fragment.titleView.getHeight();
        final int bottomViewTop = fragment.bottomView.getTop();
        final int itemViewTop = view.getTop();
        final int itemViewBottom = view.getBottom();

        // Example: with a title height of 100 and an item top of 60, the list scrolls by
        // -(100-60+20) = -60, so the item sits 20 below the title. An item bottom 30 past the
        // bottom view's top scrolls by +50.
        if (itemViewTop < titleHeight || itemViewBottom > bottomViewTop) {
            if (itemViewTop < titleHeight) {
                // 当前item被title遮住了一部分，向上滚动
                fragment.recyclerView.scrollBy(0, -(titleHeight - itemViewTop + 20));
            } else if (itemViewBottom > bottomViewTop) {
                // item被底部view遮住了一部分，向下滚动
                fragment.recyclerView.scrollBy(0, -(bottomViewTop - itemViewBottom - 20));
            }
        }
    }
}
