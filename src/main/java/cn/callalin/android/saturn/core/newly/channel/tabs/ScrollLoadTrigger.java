/*
 * Default near-bottom listener of SourceManager. When the manager is configured and a source is
 * selected, it asks loadSource for the next page without the reset flag.
 */
package cn.callalin.android.saturn.core.newly.channel.tabs;

class ScrollLoadTrigger implements NearBottomListener {
  final SourceManager manager;

  ScrollLoadTrigger(SourceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onNearBottom() {
    if (manager.hasConfig() && manager.findSelectedData() != null) {
      manager.loadSource(manager.getSelectedData(), false);
    }
  }
}
