/*
 * On its event, smoothly scrolls the owner home pager back to its first page, index 0.
 */
package cn.callalin.android.saturn.owners.home.community;

import cn.callalin.android.saturn.core.newly.common.listener.SimpleEventListener;

class ResetTabListener extends SimpleEventListener {
    final OwnerHomeFragment fragment;

    ResetTabListener(OwnerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.viewPager.setCurrentItem(0, true);
    }
}
