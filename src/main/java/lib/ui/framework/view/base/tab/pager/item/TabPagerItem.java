package lib.ui.framework.view.base.tab.pager.item;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.ui.framework.widget.tab.PagerSlidingTabStrip;

/**
 * One tab: its id and text, and the fragment (with its arguments) its page shows.
 */
public class TabPagerItem {
    public final PagerSlidingTabStrip.TabInfo tabInfo;
    public final Class<? extends Fragment> fragmentClass;
    public Bundle arguments;

    public TabPagerItem(PagerSlidingTabStrip.TabInfo tabInfo, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.tabInfo = tabInfo;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
