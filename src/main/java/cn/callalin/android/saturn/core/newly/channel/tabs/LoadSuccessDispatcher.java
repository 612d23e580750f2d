/*
 * Tells each FetchListener that a page loaded and more remain, handing every listener its own copy
 * of the source record.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class LoadSuccessDispatcher implements ListenerGroup.Visitor<FetchListener> {
  final LoadSuccessTask task;

  LoadSuccessDispatcher(LoadSuccessTask task) {
    this.task = task;
  }

  @Override
  public boolean visit(FetchListener listener) {
    listener.onLoadSuccess(task.data.copy());
    return false;
  }
}
