/*
 * Counts a banner click event and navigates to the nav protocol of the banner at bannerIndex,
 * which BannerPagerAdapter passes already reduced modulo the banner count.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.qichetoutiao.lib.util.NavigationUtils;

class BannerClickListener implements View.OnClickListener {
    private final int bannerIndex;
    private final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter, int bannerIndex) {
        this.adapter = adapter;
        this.bannerIndex = bannerIndex;
    }

    @Override
    public void onClick(View v) {
        // 对banner图片的点击量进行统计
        EventUtil.onEvent("专题页-banner点击总量");
        NavigationUtils.navigate(adapter.topicEntity.banners.get(bannerIndex).navProtocol);
    }
}
