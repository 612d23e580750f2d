/*
 * Supplies one page fragment per entry of the home fragment's categoryList, so the pager's page
 * count and order follow that list. getItem picks the fragment type from the category: a custom
 * tab class, a manual search channel, a dedicated fragment for a few fixed ids, or a general
 * NewsFragment.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.BaseChannelFragment;
import cn.callalin.android.qichetoutiao.lib.entity.CategoryEntity;
import cn.callalin.android.qichetoutiao.lib.news.ChannelNewsFragment;
import cn.callalin.android.qichetoutiao.lib.news.NewsFragment;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityChannelFragment;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityFragment;
import cn.callalin.android.qichetoutiao.lib.news.localcity.LocalCityNewsFragment;
import cn.callalin.android.qichetoutiao.lib.news.subscribe.home.SubscribeHomeFragment;
import cn.callalin.android.qichetoutiao.lib.search.tab.SearchResultTabAllFragment;

class HomeTabPagerAdapter extends FragmentStatePagerAdapter {

    final NewsHomePageFragment fragment;

    HomeTabPagerAdapter(NewsHomePageFragment newsHomePageFragment, FragmentManager fm) {
        super(fm);
        this.fragment = newsHomePageFragment;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so no positions are requested until categoryList
        // has entries.
        if (CollectionUtils.isEmpty(fragment.categoryList)) {
            return 0;
        } else {
            return fragment.categoryList.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The list is untyped and cast per item, so every entry must be a CategoryEntity.
        CategoryEntity categoryInfo = (CategoryEntity) fragment.categoryList.get(position);

        Fragment f = null;
        // A tab class is used only when the id is also -100000; the fragment is created by class
        // name with myTabData as its arguments.
        if (categoryInfo.myTabClass != null && categoryInfo.categoryId == -100000) {
            f = Fragment.instantiate(fragment.getContext(), categoryInfo.myTabClass.getName(), categoryInfo.myTabData);
        } else {
            // A manual channel becomes a forced search for the channel name, with highlighting and
            // category-edit mode turned off.
            if (categoryInfo.isManual) {
                SearchResultTabAllFragment.Config config = new SearchResultTabAllFragment.Config();
                config.searchText = categoryInfo.categoryName;
                config.force = true;
                config.isFromCategoryEdit = false;
                config.isHighlight = false;
                config.staticsName = "首页自定义频道-搜索";
                f = SearchResultTabAllFragment.newInstance(config);
            } else {
                // Fixed ids pick their own fragments: 10 goes to ChannelNewsFragment, 81 to
                // SubscribeHomeFragment, 200 to LocalCityFragment, 215/223/224 to
                // LocalCityChannelFragment, and 19 and 5 to LocalCityNewsFragment. Any other id
                // goes to NewsFragment.
                if (categoryInfo.getCategoryId() == 10) {
                    f = ChannelNewsFragment.newInstance(0, categoryInfo.getCategoryId(), categoryInfo.categoryName);
                } else if(categoryInfo.getCategoryId() == 81) {
                    f = SubscribeHomeFragment.newInstance(0);
                } else if(categoryInfo.getCategoryId() == 200) {
                    f = LocalCityFragment.newInstance(categoryInfo.getCategoryId(), categoryInfo.categoryName, 0);
                } else if(categoryInfo.getCategoryId() == 215 || categoryInfo.getCategoryId() == 223 || categoryInfo.getCategoryId() == 224) {
                    f = LocalCityChannelFragment.newInstance(categoryInfo.getCategoryId(), categoryInfo.categoryName, 0);
                } else if(categoryInfo.getCategoryId() == 19 || categoryInfo.getCategoryId() == 5) {
                    f = LocalCityNewsFragment.newInstance(categoryInfo.getCategoryId(), categoryInfo.categoryName, 0);
                } else {

                    f = NewsFragment.newInstance(categoryInfo, categoryInfo.getCategoryName(), 0);
                }


            }
        }

        // Pull refresh stays on when the home fragment has no config; otherwise
        // config.canPullRefresh decides.
        if(f instanceof BaseChannelFragment) {
            ((BaseChannelFragment) f).setPullRefreshEnabled(fragment.config == null || fragment.config.canPullRefresh);
        }
        return f;
    }
}
