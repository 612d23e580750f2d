/*
 * Reports a failed fetch to each FetchListener, passing a copy of the source record and the
 * exception the fetch threw.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class FetchErrorDispatcher implements ListenerGroup.Visitor<FetchListener> {
  final FetchErrorTask task;

  FetchErrorDispatcher(FetchErrorTask task) {
    this.task = task;
  }

  @Override
  public boolean visit(FetchListener listener) {
    listener.onFetchFail(task.data.copy(), task.exception);
    return false;
  }
}
