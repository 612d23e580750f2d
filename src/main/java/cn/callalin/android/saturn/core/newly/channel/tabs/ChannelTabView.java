/*
 * Abstract list view for one channel tab that ties a pull-to-refresh list to a SourceManager. The
 * constructor makes this view the manager's ScrollAware and wires the scroll and refresh
 * callbacks. It also adds a result handler and a FetchStateListener, so each fetch outcome ends
 * the refresh animation. The scroll listener writes nearBottom, and the manager reads it through
 * isNearBottom before each page load.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;
import cn.callalin.android.saturn.core.ui.SaturnPullToRefreshListView;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

/**
 * @param <DataType> element type
 */
public abstract class ChannelTabView<DataType> implements TabContent, Refreshable, ScrollAware, SourceDataListener<DataType> {
  private final Context context;
  private final SourceManager controller;
  private final SourceHandler<DataType> handler;
  /**
   * Written by ChannelScrollListener on each scroll event and read by SourceManager.loadMore
   * through isNearBottom; loads are skipped while it is false.
   */
  boolean nearBottom;
  SaturnPullToRefreshListView listView;
  private BaseAdapter adapter;
  private FetchListener fetchListener;
  /**
   * Notified by ChannelRefreshListener after each pull-down has reset and reselected the source.
   */
  ListenerGroup<Refreshable.RefreshListener> refreshListeners = new ListenerGroup<>();
  /**
   * Notified on each scroll callback with the first visible child view and the position of the
   * first visible item.
   */
  ListenerGroup<ItemVisibleListener> itemVisibleListeners = new ListenerGroup<>();


  public ChannelTabView(Context context, SourceManager<DataType> controller, BaseAdapter adapter) {
    this.context = context;
    this.controller = controller;
    this.adapter = adapter;
    // Makes this view the manager's ScrollAware; hasConfig, and so select and reset, fail until
    // one is set.
    controller.setLoadState(this);
    listView = (SaturnPullToRefreshListView) LayoutInflater.from(context).inflate(R.layout.saturn__fragment_multi_source_pull_to_refresh, null);
    listView.setOnScrollListener(new ChannelScrollListener(this, controller));
    listView.setOnRefreshListener(new ChannelRefreshListener(this, controller));

    // data result handler
    handler = new ChannelResultHandler(this);
    controller.addResultHandler(handler);
    // request state listener
    fetchListener = new FetchStateListener(this);
    controller.addListener(fetchListener);

    setAdapter(adapter);
  }

  @Override
  public boolean isNearBottom() {
    return nearBottom;
  }

  /**
   * Works on the inner ListView rather than the pull-to-refresh wrapper.
   */
  public void resetListView(){
    ActivityHelper.resetListView(listView.getRefreshableView());
  }

  public View getView() {
    return listView;
  }


  public void setAdapter(BaseAdapter adapter) {
    this.adapter = adapter;
    listView.setAdapter(adapter);
  }

  /**
   * Hook run on pull-down after the manager has been reset and reselected, before refresh
   * listeners are told.
   */
  protected void onPullToRefresh() {
    // do no thing, just for override;
  }

  protected abstract void onReset();
}
