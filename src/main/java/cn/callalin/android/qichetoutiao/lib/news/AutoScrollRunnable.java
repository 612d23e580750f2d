package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.UiUtils;

//滚动使用的runnable，每2s向右运动一次
class AutoScrollRunnable implements Runnable {

    final TopicListFragment art;

    AutoScrollRunnable(TopicListFragment art) {
        this.art = art;
    }

    // 自动切换的过程
    @Override
    public void run() {
        // Stops the loop for good once the fragment is destroyed.
        if (art.isDestroyed()) {
            return;
        }

        // Reposts itself only while the pager has pages, so a missing pager or adapter ends the
        // loop.
        if (art.bannerPager != null && art.bannerPager.getAdapter() != null && art.bannerPager.getAdapter().getCount() > 0) {
            art.bannerPager.setCurrentItem(art.bannerPager.getCurrentItem() + 1, true);
            UiUtils.postDelayed(art.autoScrollRunnable, 2000); // 2s
        }
    }
}
