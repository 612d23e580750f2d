/*
 * Scroll callback that keeps the tab's near-bottom flag current, asks the manager's scroll
 * listener to load when the list is near its end, and reports the first visible row to
 * item-visible listeners.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

class ChannelScrollListener implements AbsListView.OnScrollListener {
  final ChannelTabView tabView;
  final SourceManager controller;

  ChannelScrollListener(ChannelTabView tabView, SourceManager controller) {
    this.tabView = tabView;
    this.controller = controller;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // do nothing
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Near bottom means within two rows of the end. First 10, visible 8, total 20 gives 18 >= 18,
    // which is true; total 21 gives 18 >= 19, which is false.
    tabView.nearBottom = firstVisibleItem + visibleItemCount >= totalItemCount - 2;
    if (tabView.nearBottom) {
      controller.getScrollListener().onNearBottom();
    }

    if (((ListView) tabView.listView.getRefreshableView()).getChildCount() > 0) {
      View firstVisibleitem = ((ListView) tabView.listView.getRefreshableView()).getChildAt(0);
      tabView.itemVisibleListeners.dispatch(new ItemVisibleCallback(this, firstVisibleitem, firstVisibleItem));
    }
  }

}
