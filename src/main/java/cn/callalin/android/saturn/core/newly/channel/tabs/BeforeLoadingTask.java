/*
 * Runnable posted by SourceManager.notifyBeforeLoading. When it runs, it walks the manager's fetch
 * listeners with a BeforeLoadingDispatcher.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

class BeforeLoadingTask implements Runnable {
  final SourceManager manager;
  final SourceData data;

  BeforeLoadingTask(SourceManager manager, SourceData data) {
    this.manager = manager;
    this.data = data;
  }

  @Override
  public void run() {
    manager.dataListeners.dispatch(new BeforeLoadingDispatcher(this));
  }
}
