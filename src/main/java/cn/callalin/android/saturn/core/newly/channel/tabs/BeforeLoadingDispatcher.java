/*
 * Tells each FetchListener that a fetch is about to start, and gives every listener its own copy
 * of the task's source record.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class BeforeLoadingDispatcher implements ListenerGroup.Visitor<FetchListener> {
  final BeforeLoadingTask task;

  BeforeLoadingDispatcher(BeforeLoadingTask task) {
    this.task = task;
  }

  @Override
  public boolean visit(FetchListener listener) {
    listener.onBeforeLoading(task.data.copy());
    return false;
  }
}
