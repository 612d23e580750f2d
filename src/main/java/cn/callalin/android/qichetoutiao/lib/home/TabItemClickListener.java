/*
 * Handles taps on a home tab: it jumps the pager to that page without animation, stores the
 * channel's name in the static NewsHomePageFragment.currentCategoryName, and logs click events.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.optimus.lib.views.TabView;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.List;

class TabItemClickListener implements TabView.OnTabClickListener {

    final NewsHomePageFragment fragment;
    final List categories;

    TabItemClickListener(NewsHomePageFragment newsHomePageFragment, List list) {
        this.fragment = newsHomePageFragment;
        this.categories = list;
    }

    @Override
    public void onTabClick(TabView tabView, int index, String s) {
        fragment.viewPager.setCurrentItem(index, false);

        EventUtil.onEvent("头条-总数据--切换频道（点击切换）总数");
        // Here categories is the list captured at construction, and index must be valid for it.
        NewsHomePageFragment.currentCategoryName = ((CategoryEntity) categories.get(index)).categoryName;
        // Only a channel named exactly "违章" sends the extra local broadcast, and it is sent after
        // currentCategoryName is updated.
        if ("违章".equals(NewsHomePageFragment.currentCategoryName)) {
            Intent intent = new Intent();
            intent.setAction("cn.callalin.android.qichetoutiao.scroll2weizhang");
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(intent);
        }
        // Manual channels are logged under one shared label, and other channels under their own
        // name.
        EventUtil.onEvent(String.format("头条-%s频道-频道按钮-点击数量", ((CategoryEntity) categories.get(index)).isManual ? "自定义" : NewsHomePageFragment.currentCategoryName));
    }
}
