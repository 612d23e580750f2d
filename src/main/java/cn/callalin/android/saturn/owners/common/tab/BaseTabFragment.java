/*
 * Builds, in code, a vertical layout: an optional header, a tab strip 44 dp high, and a ViewPager
 * under a status TextView that fills the same space, where tapping the status calls reload. A
 * subclass fetches its tabs, calls refreshTabs to hand getTabItems to the TabAdapter, and switches
 * the status with showLoading, showEmpty or showContent. When a page is selected, onTabSelected
 * records it and, if the page is a LazyTabPage that has not loaded yet, starts its load.
 * TabAdapter tags each page with its index so the page can be found again later.
 */
package cn.callalin.android.saturn.owners.common.tab;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;
import lib.ui.framework.view.base.tab.LazyTabPage;
import lib.ui.framework.view.base.tab.pager.item.TabPagerItem;

/**
 * Tabs over pages: the tab items come from getTabItems once the tabs are loaded (onTabsLoaded); a
 * page that loads lazily loads when its tab is first selected.
 */
public abstract class BaseTabFragment extends BaseFragment {
    protected PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public TabAdapter pagerAdapter;
    protected View headerView;
    private TextView tipsView;
    private int tabLayoutMode;
    /**
     * Positions whose tab has been selected before; onPageSelected passes whether the position is
     * absent from this list.
     */
    private final List<Integer> hitTabs = new ArrayList<>();

    protected abstract List<TabPagerItem> getTabItems();

    protected abstract void reload();

    public abstract void onTabsLoaded(List list);

    @Override
    public String getStatName() {
        return getClass().getSimpleName();
    }

    protected String getInitialTabId() {
        return null;
    }

    /** A view above the tabs, or null. */
    protected View createHeaderView(LinearLayout root) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        headerView = createHeaderView(root);
        if (headerView != null) {
            root.addView(headerView);
        }
        tabStrip = new PagerSlidingTabStrip(inflater.getContext());
        // The height converts 44 dp to pixels by the screen density, for example 132 px at density
        // 3.
        root.addView(tabStrip, new LinearLayout.LayoutParams(-1, (int) (44 * inflater.getContext().getResources().getDisplayMetrics().density)));
        FrameLayout body = new FrameLayout(inflater.getContext());
        viewPager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter adds pages into the pager by its id, so the pager needs a unique
        // one.
        viewPager.setId(View.generateViewId());
        body.addView(viewPager);
        tipsView = new TextView(inflater.getContext());
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setOnClickListener(v -> reload());
        // The status view is added after the pager in the same FrameLayout, so while visible it
        // covers the pages.
        body.addView(tipsView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(body, new LinearLayout.LayoutParams(-1, 0, 1));
        // Pages are child fragments of this one.
        pagerAdapter = new TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Child 0 of the strip is taken as the row of tab views; a position beyond its
                // children gives a null target.
                View target = position < ((ViewGroup) tabStrip.getChildAt(0)).getChildCount() ? ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(position) : null;
                onTabSelected(position, target, !hitTabs.contains(position));
            }
        });
        return root;
    }

    /** Scrollable (2) or fixed tabs; the strip fits its tabs either way. */
    protected void setTabLayoutMode(int mode) {
        tabLayoutMode = mode;
    }

    protected void refreshTabs() {
        List<TabPagerItem> items = getTabItems();
        pagerAdapter.setItems(items);
        String initial = getInitialTabId();
        // Selects, without animation, the tab whose id equals getInitialTabId. With the default
        // null no id matches and the pager stays where it is; if ids repeat, the last match wins.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).tabInfo.getId().equals(initial)) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    protected void onTabSelected(int position, View target, boolean firstHit) {
        hitTabs.add(position);
        Fragment page = getFragment(position);
        // Loads only a lazy page that reports no data yet, so revisiting a tab does not reload it.
        // getFragment returns null for a page not yet instantiated, and then nothing loads.
        if (page instanceof LazyTabPage && !((LazyTabPage) page).isDataLoaded()) {
            ((LazyTabPage) page).loadData(true);
        }
    }

    public Fragment getFragment(int index) {
        return pagerAdapter.getFragment(index);
    }

    protected void showLoading() {
        tipsView.setText("正在加载...");
        tipsView.setVisibility(View.VISIBLE);
    }

    protected void showEmpty() {
        tipsView.setText("暂无内容，点击重试");
        tipsView.setVisibility(View.VISIBLE);
    }

    protected void showContent() {
        tipsView.setVisibility(View.GONE);
    }

    public static class TabAdapter extends FragmentPagerAdapter {
        /**
         * items holds the tab definitions; fragments keeps each page instance the pager has
         * created.
         */
        private final List<TabPagerItem> items = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();

        TabAdapter(FragmentManager manager) {
            super(manager);
        }

        void setItems(List<TabPagerItem> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        /** The page's arguments from now on; a page made already gets them too. */
        public void updateArguments(int index, Bundle args) {
            items.get(index).arguments = args;
            Fragment fragment = getFragment(index);
            // Merges into the live page's own Bundle only when both exist. A null args clears the
            // stored arguments for pages made later but leaves the live page as it is.
            if (fragment != null && fragment.getArguments() != null && args != null) {
                fragment.getArguments().putAll(args);
            }
        }

        Fragment getFragment(int index) {
            for (Fragment f : fragments) {
                // Matches by the index that getItem puts in the arguments; the -1 default keeps
                // pages without that index from matching any position.
                if (f.getArguments() != null && f.getArguments().getInt("__tab_index__", -1) == index) {
                    return f;
                }
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            TabPagerItem item = items.get(position);
            // Copies the tab's arguments, so adding the index never changes the stored Bundle.
            Bundle args = item.arguments == null ? new Bundle() : new Bundle(item.arguments);
            args.putInt("__tab_index__", position);
            Fragment fragment;
            try {
                // The page class needs a public no-argument constructor; any reflection failure
                // becomes an IllegalStateException.
                fragment = item.fragmentClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super may return a fragment the manager already holds, so each instance is recorded
            // only once.
            if (!fragments.contains(fragment)) {
                fragments.add(fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).tabInfo.getText();
        }
    }
}
