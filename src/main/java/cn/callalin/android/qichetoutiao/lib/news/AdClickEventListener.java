/*
 * Counts ad clicks: each onAdClick sends one fixed event name to EventUtil for statistics.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.qichetoutiao.lib.advert.AdView;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class AdClickEventListener implements AdView.OnAdClickListener {
    final ArticleListFragment fragment;

    AdClickEventListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClick() {
        EventUtil.onEvent("视频列表-广告-点击总次数");
    }
}
