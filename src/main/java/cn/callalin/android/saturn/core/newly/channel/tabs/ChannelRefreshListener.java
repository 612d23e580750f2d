/*
 * Pull-to-refresh handler for a channel tab. Pulling down discards all loaded pages and reloads
 * the current source from scratch; pulling up does nothing.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.widget.ListView;

import com.handmark.pulltorefresh.saturn.PullToRefreshBase;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  final ChannelTabView tabView;
  final SourceManager controller;

  ChannelRefreshListener(ChannelTabView tabView, SourceManager controller) {
    this.tabView = tabView;
    this.controller = controller;
  }

  @Override
  public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
    // The id is read before reset() because reset rebuilds every record unselected. getSelectedId
    // throws if nothing is selected yet.
    String selectId = controller.getSelectedId();
    controller.reset();
    // Reselecting the same id on the fresh, empty record makes loadSource call loadMore directly
    // instead of posting a delayed task.
    controller.select(selectId);
    tabView.onPullToRefresh();
    tabView.refreshListeners.dispatch(new ListenerGroup.Visitor<Refreshable.RefreshListener>() {
      @Override
      public boolean visit(Refreshable.RefreshListener listener) throws Exception {
        listener.onRefresh(refreshView);
        return false;
      }
    });
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

  }
}
