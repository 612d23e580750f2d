/*
 * Feeds FindPasswordActivity's two-page pager: position 0 gets the activity's passwordFragment and
 * any other position gets its secondFragment.
 */
package cn.callalin.android.wallet.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 找回交易密码
 *
 */
class FindPasswordPagerAdapter extends FragmentPagerAdapter {
    final FindPasswordActivity activity;

    FindPasswordPagerAdapter(FindPasswordActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Both fragments are read from the activity each time, so they must be set before the
        // adapter is used; with getCount of 2 only positions 0 and 1 are asked for.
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
