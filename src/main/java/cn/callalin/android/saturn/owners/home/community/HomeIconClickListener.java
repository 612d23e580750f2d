/*
 * Sends taps on the zone tab's four icons to their actions by comparing the tapped view with the
 * fragment's icon fields. Series and area start report trackers and leave navigation to the
 * tracker callbacks. Topic and rank navigate directly by URL. A view that matches no icon does
 * nothing.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.net.Uri;
import android.view.View;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.owners.home.config.RankConfigManager;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class HomeIconClickListener implements View.OnClickListener {
    final CommunityFragment communityFragment;

    HomeIconClickListener(CommunityFragment communityFragment) {
        this.communityFragment = communityFragment;
    }

    @Override
    public void onClick(View v) {
        // selectedTab and pendingReport are set before start(), so the tracker's callback already
        // sees them whenever it fires.
        if (v == communityFragment.carSeriesIcon) {
            communityFragment.selectedTab = 1;
            communityFragment.serialReportTracker.setSelectedTab(communityFragment.selectedTab);
            communityFragment.pendingReport = true;
            communityFragment.serialReportTracker.start();
            EventStatistics.onEvent("专区Tab页-车系-点击");
        } else if (v == communityFragment.areaIcon) {
            // The area icon only sets pendingReport and starts the tracker; it has no selected tab
            // to set.
            communityFragment.pendingReport = true;
            communityFragment.topicReportTracker.start();
            EventStatistics.onEvent("专区Tab页-地区-点击");
        } else if (v == communityFragment.topicIcon) {
            String url = "http://nav.app.example/subject/home";
            Uri uri = Uri.parse(url).buildUpon().build();
            UrlNavigator.navigate(uri.toString());
            EventStatistics.onEvent("专区Tab页-主题-点击");
        } else if (v == communityFragment.rankIcon) {
            // The rank URL comes from remote config, with a built-in fallback. No event is logged
            // for this icon.
            UrlNavigator.navigate(RankConfigManager.getInstance().getRankUrl());
        }
    }
}
