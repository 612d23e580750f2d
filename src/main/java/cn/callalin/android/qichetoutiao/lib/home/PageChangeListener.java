/*
 * Reacts to pager page selection. It starts a category data load for the selected category and
 * records that category's name in the fragment's static field. When the name is 违章, it sends a
 * local scroll broadcast. The scroll callbacks do nothing.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.detail.OpenWithToutiaoManager;
import cn.callalin.android.qichetoutiao.lib.news.data.category.CategoryDataLoader;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsHomePageFragment fragment;

    PageChangeListener(NewsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Loading is skipped when OpenWithToutiaoManager reports the open-with-Toutiao case, and
        // the index must lie within categories.
        if (!OpenWithToutiaoManager.isOpenWithToutiao(CallalinConfig.getContext())
                && position < fragment.categories.size() && position >= 0) {

            CategoryDataLoader loader = new CategoryDataLoader();
            long categoryId = fragment.categories.get(position).getCategoryId();

            // CategoryCheckCallback lets the loader compare this category id with whichever page
            // is current when the result arrives.
            loader.load(categoryId, new CategoryCheckCallback(this));
        }
        // The bounds are checked again because the name lookup below runs whether or not a load
        // was started.
        if (position < 0 || position >= fragment.categories.size()) {
            return;
        }
        //获取当前选中的频道名称
        NewsHomePageFragment.currentCategoryName = fragment.categories.get(position).categoryName;
        if ("违章".equals(NewsHomePageFragment.currentCategoryName)) {
            Intent intent = new Intent();
            intent.setAction("cn.callalin.android.qichetoutiao.scroll2weizhang");
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
