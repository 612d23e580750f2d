/*
 * Handles a tap on the tab at a fixed pager position. The tap is forwarded only when that page's
 * fragment is a GuidedPageFragment, so a null fragment or any other type skips it. The tab tip
 * view is hidden in every case.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;

import androidx.fragment.app.Fragment;

class PagePositionClickListener implements View.OnClickListener {
    final OwnerHomeFragment fragment;
    final int position;

    PagePositionClickListener(OwnerHomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Fragment pageFragment = fragment.getPageFragment(position);
        if (pageFragment instanceof GuidedPageFragment) {
            ((GuidedPageFragment) pageFragment).onTabClicked();
        }
        fragment.tabTipView.setVisibility(View.GONE);
    }
}
