/*
 * Keeps the sign-in tabs in step with the ViewPager. Only page selection is handled, by forwarding
 * the new index to SignInTabFragment.selectTab; scroll callbacks do nothing.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final SignInTabFragment outer;

    TabPageChangeListener(SignInTabFragment signintabfragment) {
        outer = signintabfragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        SignInTabFragment.selectTab(outer, i);
    }
}
