/*
 * Handles taps on hot-search items by routing the item's link through ProtocolNavigator.navigate
 * and counting the tap with an event.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.view.View;

import cn.callalin.android.core.protocol.ProtocolNavigator;
import cn.callalin.android.qichetoutiao.lib.search.views.SearchTabView;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class HotSearchClickListener implements SearchTabView.OnItemClickListener {

    final SearchActivity activity;

    HotSearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String title, String link, View view, Object data) {
        // The check comes before both navigation and the event, so blocked taps are neither
        // followed nor counted.
        if (activity.clickBlocked) {
            return;
        }
        ProtocolNavigator.navigate(link);
        EventUtil.onEvent("搜索-搜索列表页-下面有惊喜内容点击总数");
    }
}
