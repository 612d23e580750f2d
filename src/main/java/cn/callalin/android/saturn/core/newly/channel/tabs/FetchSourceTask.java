/*
 * Runs one page load for a source record and reports its outcome, holding the record's lock
 * throughout.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.core.utils.LogUtils;

/**
 * Load data from data source.
 */
class FetchSourceTask implements Runnable {
  final SourceManager manager;
  final SourceData data;

  FetchSourceTask(SourceManager manager, SourceData data) {
    this.manager = manager;
    this.data = data;
  }

  @Override
  public void run() {
    synchronized (this.data) {
      try {
        manager.notifyBeforeLoading(data);
        boolean loadResult = manager.fetchData(data);
        // Cleared only after fetchData returns, so one successful fetch lets a record whose
        // earlier fetch failed load again from scroll.
        data.exception = null;
        // fetchData returns the new hasMore flag. True reports success; false reports that there
        // are no more pages.
        if (loadResult) {
          manager.notifyLoadSuccess(data);
        } else {
          manager.notifyNoMore(data);
        }
      } catch (Exception e) {
        LogUtils.e("source", e);
        data.exception = e;
        manager.notifyFetchError(e, data);
      } finally {
        // Cleared in every outcome so loadMore can start the next fetch. loadMore set it before
        // handing off this task.
        data.loading = false;
      }
    }
  }
}
