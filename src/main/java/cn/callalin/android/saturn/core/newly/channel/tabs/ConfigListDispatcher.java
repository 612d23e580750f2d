/*
 * Hands each SourceHandler a copy of the manager's config list, or null if none was set. It is
 * dispatched after every rebuild of the source records.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class ConfigListDispatcher implements ListenerGroup.Visitor<SourceHandler> {
  final SourceManager manager;

  ConfigListDispatcher(SourceManager manager) {
    this.manager = manager;
  }

  @Override
  public boolean visit(SourceHandler handler) {
    //noinspection unchecked
    handler.onSourceConfigs(manager.getSourceConfigs());
    return false;
  }
}
