/*
 * Fetch listener installed by ChannelTabView. It logs every stage, and on success, failure or
 * no-more it also ends the pull-to-refresh animation; the before-loading stage only logs.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.core.utils.LogUtils;

class FetchStateListener implements FetchListener {
  final ChannelTabView tabView;

  FetchStateListener(ChannelTabView tabView) {
    this.tabView = tabView;
  }

  @Override
  public void onBeforeLoading(SourceData sourceData) {
    LogUtils.v("source", "onBeforeLoading:" + sourceData);
  }

  @Override
  public void onLoadSuccess(SourceData sourceData) {
    LogUtils.v("source", "onLoadSuccess:" + sourceData);
    tabView.listView.onRefreshComplete();
  }

  @Override
  public void onFetchFail(SourceData sourceData, Exception e) {
    LogUtils.v("source", "onFetchFail:" + sourceData);
    tabView.listView.onRefreshComplete();
  }

  @Override
  public void onNoMore(SourceData sourceData) {
    LogUtils.v("source", "onNoMore:" + sourceData);
    tabView.listView.onRefreshComplete();
  }
}
