/*
 * Builds a tabbed pager from the TabPagerItem list a subclass returns. A FragmentPagerAdapter
 * creates each page lazily from its item's class and a copy of its arguments, and every page it
 * instantiates is recorded by position. Arguments given to selectTab for a page not created yet
 * are held in pendingArgs and merged in when the adapter creates it; for an existing page they go
 * straight into its arguments. Tab taps and page changes reach subclasses through onTabClick and
 * onTabSelected.
 */
package framework.pager;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.saturn.R;
import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;
import lib.ui.framework.view.base.tab.pager.item.TabPagerItem;

/**
 * Tabs over pages: the layout (getLayoutResId) holds a PagerSlidingTabStrip with the id tabs and a
 * CommonViewPager with the id view_pager; each page is made from its TabPagerItem.
 */
public abstract class TabPagerFragment extends BaseFragment {
    private PagerSlidingTabStrip tabStrip;
    private CommonViewPager viewPager;
    private final List<TabPagerItem> items = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Extra arguments for pages not created yet, keyed by position; an entry is removed once
     * merged.
     */
    private final SparseArray<Bundle> pendingArgs = new SparseArray<>();

    protected abstract List<TabPagerItem> createTabItems();

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        super.onInflated(contentView, savedInstanceState);
        tabStrip = contentView.findViewById(R.id.tabs);
        viewPager = contentView.findViewById(R.id.view_pager);
        items.addAll(createTabItems());
        // Filled with nulls so pages has a slot per item and set(position) works before any page
        // exists.
        for (int i = 0; i < items.size(); i++) {
            pages.add(null);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed; the others
        // are held at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                TabPagerItem item = items.get(position);
                // The item's arguments are copied, so merging never alters the TabPagerItem;
                // pending keys override item keys of the same name.
                Bundle arguments = item.arguments == null ? null : new Bundle(item.arguments);
                Bundle extra = pendingArgs.get(position);
                if (extra != null) {
                    pendingArgs.remove(position);
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    arguments.putAll(extra);
                }
                return Fragment.instantiate(getContext(), item.fragmentClass.getName(), arguments);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // instantiateItem also returns a page the FragmentManager already holds, without
                // calling getItem, so recording it here keeps pages right for restored pages too.
                Fragment page = (Fragment) super.instantiateItem(container, position);
                pages.set(position, page);
                return page;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return items.get(position).tabInfo.getText();
            }
        });
        tabStrip.setViewPager(viewPager);
        // Tab views are read from the strip's first child, in page order, and each gets a click
        // listener here.
        ViewGroup tabs = (ViewGroup) tabStrip.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(v -> {
                // Both values are taken before the page changes: oldView is the tab shown before
                // the tap, which is the tapped tab itself when second is true.
                boolean second = viewPager.getCurrentItem() == position;
                onTabClick(position, tabs.getChildAt(viewPager.getCurrentItem()), second);
                viewPager.setCurrentItem(position);
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position, tabs.getChildAt(position));
            }
        });
    }

    @Override
    public String getStatName() {
        return getClass().getSimpleName();
    }

    protected void onTabSelected(int position, View view) {
    }

    /** A tap on a tab; oldView: the tab shown before, second: it was already shown. */
    protected void onTabClick(int position, View oldView, boolean second) {
    }

    public PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    public Fragment getCurrentFragment() {
        // Null when there are no tabs, and also when the shown page has not been instantiated yet.
        return pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem());
    }

    /** Shows the tab; args, when given, are added to its page's arguments. */
    public void selectTab(int position, Bundle args) {
        if (args != null) {
            Fragment page = pages.get(position);
            if (page == null) {
                Bundle pending = pendingArgs.get(position);
                // Several calls before the page exists pile into one pending Bundle, later keys
                // winning.
                if (pending == null) {
                    pendingArgs.put(position, new Bundle(args));
                } else {
                    pending.putAll(args);
                }
            } else if (page.getArguments() != null) {
                // The page gets no callback here; it sees the merged values only when it reads
                // getArguments again.
                page.getArguments().putAll(args);
            } else {
                page.setArguments(new Bundle(args));
            }
        }
        // false: switches without the scroll animation.
        viewPager.setCurrentItem(position, false);
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setScrollable(boolean scrollable) {
        viewPager.setScrollable(scrollable);
    }

    /**
     * Only the tab views are switched; swiping between pages is governed separately by
     * setScrollable.
     */
    public void setTabsEnabled(boolean enabled) {
        ViewGroup tabs = (ViewGroup) tabStrip.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setEnabled(enabled);
        }
    }
}
