/*
 * Pager listener for the home tabs. Each page selection increments selectCount, lets the fragment
 * react through onCategorySelected with the captured list, and then notifies the
 * HomePageSelectListener. The scroll callbacks only store the state and log.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.utils.LogUtils;

import java.util.List;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsHomePageFragment fragment;
    final List categories;
    final HomePageSelectListener callback;
    int selectCount;
    int state;

    TabPageChangeListener(NewsHomePageFragment newsHomePageFragment, List categories, HomePageSelectListener callback) {
        this.fragment = newsHomePageFragment;
        this.categories = categories;
        this.callback = callback;
        this.selectCount = 0;
        this.state = ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Holds the latest ViewPager scroll state, which starts at SCROLL_STATE_IDLE.
        state = i;
        LogUtils.d("NewsHomePage", "onPageScrollStateChanged, i=" + i);
    }

    @Override
    public void onPageScrolled(int position, float v,
                               int i1) {
        LogUtils.d("NewsHomePage", "onPageScrolled, pos=" + position + ",v=" + v + ",i1=" + i1);
    }

    @Override
    public void onPageSelected(int index) {
        selectCount++;

        // The fragment is told first, so its handling finishes before the outside callback runs.
        fragment.onCategorySelected(index, categories);

        callback.onPageSelected(index);
    }
}
