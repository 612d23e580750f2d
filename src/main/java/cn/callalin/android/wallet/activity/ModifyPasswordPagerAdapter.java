/*
 * Feeds ModifyPasswordActivity's two-page pager: position 0 is the activity's passwordFragment and
 * any other position is its secondFragment.
 */
package cn.callalin.android.wallet.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 修改交易密码
 *
 */
class ModifyPasswordPagerAdapter extends FragmentPagerAdapter {
    final ModifyPasswordActivity activity;

    ModifyPasswordPagerAdapter(ModifyPasswordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments come from the activity, so they must be set before the pager requests a
        // page; getCount of 2 keeps positions to 0 and 1.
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
