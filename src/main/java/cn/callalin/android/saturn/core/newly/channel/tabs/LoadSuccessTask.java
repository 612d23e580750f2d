/*
 * Runnable posted by notifyLoadSuccess. When it runs, it dispatches a LoadSuccessDispatcher over
 * the manager's fetch listeners.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

class LoadSuccessTask implements Runnable {
  final SourceManager manager;
  final SourceData data;

  LoadSuccessTask(SourceManager manager, SourceData data) {
    this.manager = manager;
    this.data = data;
  }

  @Override
  public void run() {
    manager.dataListeners.dispatch(new LoadSuccessDispatcher(this));
  }
}
