/*
 * Tells each FetchListener that the source reported no further pages, passing every listener a
 * copy of the record.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class NoMoreDispatcher implements ListenerGroup.Visitor<FetchListener> {
  final NoMoreTask task;

  NoMoreDispatcher(NoMoreTask task) {
    this.task = task;
  }

  @Override
  public boolean visit(FetchListener listener) {
    listener.onNoMore(task.data.copy());
    return false;
  }
}
