/*
 * Tells each SourceHandler which source select just chose, passing a copy looked up by id;
 * findDataById throws if no record matches the id.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

import cn.callalin.android.saturn.core.newly.common.listener.ListenerGroup;

class SourceUpdateNotifier implements ListenerGroup.Visitor<SourceHandler> {
  final SourceManager manager;
  final String sourceId;

  SourceUpdateNotifier(SourceManager manager, String sourceId) {
    this.manager = manager;
    this.sourceId = sourceId;
  }

  @Override
  public boolean visit(SourceHandler handler) {
    //noinspection unchecked
    handler.onSourceSelected(manager.findDataById(sourceId));
    return false;
  }
}
