/*
 * Advances the fragment's banner pager one page with animation and reposts the fragment's shared
 * autoScrollRunnable 2000 ms later, so the loop continues until the fragment is destroyed, the
 * pager has no items, or the callback is removed.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.UiUtils;

//滚动使用的runnable，每2s向右运动一次
class AutoScrollRunnable implements Runnable {

    final TopicListFragment fragment;

    AutoScrollRunnable(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    // 自动切换的过程
    @Override
    public void run() {
        if (fragment.isDestroyed()) {
            return;
        }

        if (fragment.bannerPager != null && fragment.bannerPager.getAdapter() != null && fragment.bannerPager.getAdapter().getCount() > 0) {
            fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1, true);
            UiUtils.postDelayed(fragment.autoScrollRunnable, 2000); // 2s
        }
    }
}
