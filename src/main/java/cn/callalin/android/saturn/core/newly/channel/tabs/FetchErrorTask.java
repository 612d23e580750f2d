/*
 * Runnable posted by SourceManager.notifyFetchError. When it runs, it walks the fetch listeners
 * with a FetchErrorDispatcher carrying this record and exception.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

class FetchErrorTask implements Runnable {
  final SourceManager manager;
  final SourceData data;
  final Exception exception;

  FetchErrorTask(SourceManager manager, SourceData data, Exception exception) {
    this.manager = manager;
    this.data = data;
    this.exception = exception;
  }

  @Override
  public void run() {
    manager.dataListeners.dispatch(new FetchErrorDispatcher(this));
  }
}
