package cn.callalin.android.saturn.core.newly.channel.tabs;

import java.util.List;

/**
 * A tab's list starts over when its sources are set again or another one is selected.
 */
class ChannelResultHandler implements SourceHandler {
    final ChannelTabView tabView;

    ChannelResultHandler(ChannelTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onSourceConfigs(List configs) {
        tabView.onReset();
    }

    @Override
    public void onSourceSelected(SourceData data) {
        tabView.resetListView();
    }

    @Override
    public boolean interceptSelect(SourceData data) {
        return false;
    }
}
