/*
 * Hides the owner-home guide overlay when it is tapped and stores true under car_owner_guide_shown
 * in preferences.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;

import cn.callalin.android.saturn.base.common.util.PreferenceHelper;

class GuideDismissListener implements View.OnClickListener {
    final OwnerHomeFragment fragment;

    GuideDismissListener(OwnerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.guideLayout.setVisibility(View.GONE);
        PreferenceHelper.putBoolean("car_owner_guide_shown", true);
    }
}
