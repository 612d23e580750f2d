/*
 * Feeds ModifyBindPhoneActivity's two-page pager: position 0 is the activity's passwordFragment
 * and any other position is its secondFragment.
 */
package cn.callalin.android.wallet.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 修改绑定手机号
 *
 * @see ModifyBindPhoneActivity
 */
class ModifyBindPhonePagerAdapter extends FragmentPagerAdapter {

    final ModifyBindPhoneActivity activity;

    ModifyBindPhonePagerAdapter(ModifyBindPhoneActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments belong to the activity and are only handed out here, so they must be
        // created before the adapter is attached; getCount of 2 bounds positions to 0 and 1.
        if (position == 0) {
            return activity.passwordFragment;
        } else {
            return activity.secondFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

}
