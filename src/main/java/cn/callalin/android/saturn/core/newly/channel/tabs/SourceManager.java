/*
 * Keeps one paging record per configured source, tracks which one is selected, and drives page
 * loads for it. Callers set configs and a ScrollAware, call reset to build the records, then call
 * select to pick one. select shows the cached rows, starts a load and notifies handlers. loadMore
 * checks interceptors, scroll position and record flags, then runs FetchSourceTask through
 * CallalinConfig.execute. That task fetches from the provider and posts each outcome and each new
 * page back through ToastUtils.post to the fetch listeners and the source's data listener.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import androidx.annotation.Nullable;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data sources controller.
 */
public class SourceManager<DataType> {

  /**
   * Package-visible so the posted notifier tasks can dispatch to these fetch listeners.
   */
  final ListenerGroup<FetchListener> dataListeners = new ListenerGroup<>();
  /**
   * Told about config rebuilds and selections; any of these handlers can veto a select.
   */
  private final ListenerGroup<SourceHandler<DataType>> resultHandlers = new ListenerGroup<>();
  /**
   * Checked by loadMore before every page load; a true answer from the last interceptor visited
   * cancels the load.
   */
  private final ListenerGroup<FetchInterceptor<DataType>> interceptors = new ListenerGroup<>();
  /**
   * Records keyed by exact config id and rebuilt on reset; during a rebuild, a later config with a
   * duplicate id replaces the earlier one.
   */
  private final Map<String, SourceData<DataType>> dataMap = new HashMap<>();
  private List<SourceConfig<DataType>> sourceConfigs;
  /**
   * Supplies isNearBottom to loadMore; hasConfig is false while it is null.
   */
  private ScrollAware loadState;
  /**
   * Returned by getScrollListener and called by ChannelScrollListener when the list nears its end.
   */
  private NearBottomListener scrollListener = new ScrollLoadTrigger(this);

  /**
   * Throws unless at least one config and a ScrollAware have been set.
   */
  private void checkConfigured() {
    if (!hasConfig()) {
      throw new RuntimeException("Source config or ScrollAware should set");
    }
  }

  /**
   * Starts a fetch of the selected record's next page when every gate passes; getSelectedData
   * throws if nothing is selected. fromReset lets a record whose last fetch failed try again.
   */
  final void loadMore(boolean fromReset) {
    final SourceData<DataType> data = getSelectedData();
    final AtomicBoolean intercepted = new AtomicBoolean(false);
    interceptors.dispatch(new FetchInterceptCheck(this, intercepted, data));
    if (intercepted.get()) {
      LogUtils.e("source", "intercepted data request ");
      return;
    }
    // If the list is not near its end, a select shows cached rows without fetching.
    if (!loadState.isNearBottom()) {
      return;
    }
    // After a failed fetch, only a fromReset call retries; scroll-triggered and select calls pass
    // false and stop here.
    if (data.exception != null && !fromReset) {
      return;
    }
    if (!data.loading && !data.abandoned && data.hasMore) {
      // Set before handing off the task, so a second call made before the task ends finds loading
      // set and does nothing. FetchSourceTask clears it in finally.
      data.loading = true;
      CallalinConfig.execute(new FetchSourceTask(this, data));
    }
  }

  //~ internal implementation
  @Nullable
  final SourceData<DataType> findSelectedData() {
    // Returns the first selected record in map order, or null when none is, as right after reset.
    for (SourceData<DataType> data : dataMap.values()) {
      if (data.selected) {
        return data;
      }
    }
    return null;
  }

  final boolean hasConfig() {
    return !CollectionUtils.isEmpty(sourceConfigs) && loadState != null;
  }

  /**
   * Fetches one page from the provider in the calling thread and appends it to the record. It then
   * posts a DeliverDataTask with just the new rows and returns the response's hasMore flag.
   */
  final boolean fetchData(SourceData<DataType> data) throws Exception {
    cn.callalin.android.core.api.page.PageRequest params = new cn.callalin.android.core.api.page.PageRequest();
    params.setCursor(data.cursor);
    cn.callalin.android.core.api.page.PageResponse<DataType> response = data.config.getDataProvider().fetch(data.config.getId(), params);

    // A null response keeps the current cursor and hasMore, so paging state stays where it was.
    if (response == null) {
      response = new cn.callalin.android.core.api.page.PageResponse<>();
      response.setCursor(data.cursor);
      response.setHasMore(data.hasMore);
      LogUtils.e("source", "-------Response is null----------");
    }

    // An empty list is replaced by a new ArrayList before it is appended and delivered.
    List<DataType> newList = CollectionUtils.isEmpty(response.getList()) ? new ArrayList<DataType>() : response.getList();
    // The response's cursor feeds the next request. Once hasMore is false, loadMore skips this
    // record.
    data.cursor = response.getCursor();
    data.dataList.addAll(newList);
    data.hasMore = response.isHasMore();
    ToastUtils.post(new DeliverDataTask(this, data, newList));
    return data.hasMore;
  }

  /**
   * Marks every old record abandoned before dropping it, so DeliverDataTask discards pages still
   * arriving for them and loadMore starts no new fetch for them. Then it creates an unselected
   * record per config and sends handlers the config list.
   */
  private void rebuildDataMap() {
    for (SourceData<DataType> value : dataMap.values()) {
      value.abandoned = true;
    }
    dataMap.clear();
    if (sourceConfigs != null) {
      for (SourceConfig<DataType> sourceConfig : sourceConfigs) {
        dataMap.put(sourceConfig.getId(), new SourceData<>(sourceConfig));
      }
    }
    resultHandlers.dispatch(new ConfigListDispatcher(this));
  }

  //~ internal notifiers;
  final void notifyBeforeLoading(SourceData data) {
    ToastUtils.post(new BeforeLoadingTask(this, data));
  }

  final void notifyLoadSuccess(SourceData data) {
    ToastUtils.post(new LoadSuccessTask(this, data));
  }

  final void notifyNoMore(SourceData data) {
    ToastUtils.post(new NoMoreTask(this, data));
  }

  // public apis.

  public SourceData<DataType> findDataById(String sourceId) {
    // Matches ignoring case and returns a copy, so callers cannot change the live record; throws
    // when no id matches.
    for (SourceData<DataType> value : dataMap.values()) {
      if (value.config.getId().equalsIgnoreCase(sourceId)) {
        return value.copy();
      }
    }
    throw new RuntimeException("sourceId:" + sourceId + " not found");
  }

  /**
   * Selects the source whose id matches ignoring case, or the first config when the id is null or
   * empty, and returns whether a record matched. Throws when the manager is not configured.
   */
  public boolean select(String sourceId) {
    checkConfigured();
    if (StringUtils.isEmpty(sourceId)) {
      sourceId = sourceConfigs.get(0).getId();
    }
    // Reached only when the first config's own id is empty.
    if (StringUtils.isEmpty(sourceId)) {
      return false;
    }
    AtomicBoolean intercepted = new AtomicBoolean(false);
    // A true answer from the handlers vetoes the switch before any record changes.
    resultHandlers.dispatch(new SelectSourceInterceptor(this, sourceId, intercepted));
    if (intercepted.get()) {
      return false;
    }
    boolean found = false;
    SourceData<DataType> selectSource = null;
    // Every non-matching record is deselected in this same pass, even when no record matches.
    for (SourceData<DataType> data : dataMap.values()) {
      if (data.config.getId().equalsIgnoreCase(sourceId)) {
        data.selected = true;
        selectSource = data;
        found = true;
      } else {
        data.selected = false;
      }
    }
    // No record is selected at this point, so getSelectedData throws until a later select
    // succeeds.
    if (selectSource == null) {
      return false;
    }
    // Passing null sends the record's cached rows with an empty new-row list, so the view shows
    // what this source already loaded before any fetch.
    notifyDataChanged(getSelectedData(), null);
    loadSource(selectSource, false);
    // Handlers receive a copy of the now-selected record.
    resultHandlers.dispatch(new SourceUpdateNotifier(this, sourceId));
    return found;
  }

  public SourceData<DataType> getSelectedData() {
    SourceData<DataType> selected = findSelectedData();
    if (selected == null) {
      throw new RuntimeException("No source selected");
    }
    return selected;
  }

  /**
   * Throws when nothing is selected, through getSelectedData.
   */
  public String getSelectedId() {
    SourceData<DataType> selected = getSelectedData();
    if (selected == null) {
      return null;
    }
    return selected.config.getId();
  }

  public NearBottomListener getScrollListener() {
    return scrollListener;
  }

  public List<SourceConfig<DataType>> getSourceConfigs() {
    // Returns a copy, so handlers cannot change the manager's list; returns null before
    // setSourceConfigs.
    return sourceConfigs == null ? null : new ArrayList<>(sourceConfigs);
  }

  /**
   * Same as select with a null id, which picks the first config.
   */
  public boolean selectFirst() {
    return select(null);
  }

  /**
   * Rebuilds the records from the current configs first, then throws if the configs or the
   * ScrollAware are missing.
   */
  public void reset() {
    rebuildDataMap();
    checkConfigured();
  }

  public void addListener(FetchListener listener) {
    this.dataListeners.add(listener);
  }

  public void addResultHandler(SourceHandler<DataType> handler) {
    this.resultHandlers.add(handler);
  }

  /**
   * Passes the record's whole accumulated list plus the rows just added; null or empty new rows
   * become an empty list.
   */
  void notifyDataChanged(SourceData data, List listData) {
    //noinspection unchecked
    data.config.getDataListener().onDataChanged(data.dataList, CollectionUtils.isEmpty(listData) ? new ArrayList<DataType>() : listData);
  }

  /**
   * The data argument only chooses the path: an empty record loads at once, and one with rows
   * posts LoadMoreTask with a delay of 100. Either way, loadMore works on whichever record is
   * selected when it runs.
   */
  public void loadSource(SourceData data, boolean fromReset) {
    if (data.dataList.size() == 0) {
      loadMore(fromReset);
    } else {
      ToastUtils.postDelayed(new LoadMoreTask(this, fromReset), 100);
    }
  }

  void notifyFetchError(Exception e, SourceData data) {
    ToastUtils.post(new FetchErrorTask(this, data, e));
  }

  @SafeVarargs
  public final void setSourceConfigs(SourceConfig<DataType>... sourceConfigArray) {
    final List<SourceConfig<DataType>> list = new ArrayList<>();
    if (sourceConfigArray != null) {
      Collections.addAll(list, sourceConfigArray);
    }
    sourceConfigs = list;
  }

  /**
   * Read by loadMore and hasConfig; ChannelTabView's constructor passes itself.
   */
  public void setLoadState(ScrollAware loadState) {
    this.loadState = loadState;
  }

}
