/*
 * Visitor built on each scroll callback that tells each ItemVisibleListener about the first
 * visible child view and the position of the first visible item.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.view.View;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

/**
 * Listener that dispatch item visible events.
 * item可见通知时触发的回调
 */
class ItemVisibleCallback implements ListenerGroup.Visitor<ItemVisibleListener> {

  final ChannelScrollListener scrollListener;
  final View view;
  /**
   * Passed straight from onScroll's firstVisibleItem, not recomputed from the view.
   */
  final int position;

  ItemVisibleCallback(ChannelScrollListener scrollListener, View view, int position) {
    this.scrollListener = scrollListener;
    this.view = view;
    this.position = position;
  }

  @Override
  public boolean visit(ItemVisibleListener listener) throws Exception {
    listener.onItemVisible(view, position);
    return false;
  }
}
