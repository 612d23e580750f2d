/*
 * Runnable that calls SourceManager.loadMore with its flag. loadSource posts it with a delay when
 * the record already holds rows.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

class LoadMoreTask implements Runnable {
  private final SourceManager manager;
  private final boolean forceRefresh;

  LoadMoreTask(SourceManager manager, boolean forceRefresh) {
    this.manager = manager;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void run() {
    manager.loadMore(forceRefresh);
  }
}
