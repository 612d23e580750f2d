/*
 * Lets each SourceHandler veto a source selection by calling interceptSelect with a copy of the
 * target record.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class SelectSourceInterceptor implements ListenerGroup.Visitor<SourceHandler> {
  private final SourceManager manager;
  private final String sourceId;
  private final AtomicBoolean intercepted;

  SelectSourceInterceptor(SourceManager manager, String sourceId, AtomicBoolean intercepted) {
    this.manager = manager;
    this.sourceId = sourceId;
    this.intercepted = intercepted;
  }

  @Override
  public boolean visit(SourceHandler handler) {
    //noinspection unchecked
    boolean flag = handler.interceptSelect(manager.findDataById(sourceId));
    // findDataById above throws a RuntimeException when no record's id matches, ignoring case. The
    // flag keeps the latest handler's answer, and select returns false when it is true.
    intercepted.set(flag);
    return flag;
  }
}
