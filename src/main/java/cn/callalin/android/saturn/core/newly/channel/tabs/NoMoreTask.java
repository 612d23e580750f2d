/*
 * Runnable posted by notifyNoMore. When it runs, it dispatches a NoMoreDispatcher over the
 * manager's fetch listeners.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

class NoMoreTask implements Runnable {
  final SourceManager manager;
  final SourceData data;

  NoMoreTask(SourceManager manager, SourceData data) {
    this.manager = manager;
    this.data = data;
  }

  @Override
  public void run() {
    manager.dataListeners.dispatch(new NoMoreDispatcher(this));
  }
}
