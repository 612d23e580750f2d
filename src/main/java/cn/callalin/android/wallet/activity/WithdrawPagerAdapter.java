/*
 * Serves the two pages of WithdrawActivity from fragment instances the activity already holds,
 * with no page created here.
 */
package cn.callalin.android.wallet.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * @see WithdrawActivity: the amount first, then the password.
 */
class WithdrawPagerAdapter extends FragmentPagerAdapter {
    final WithdrawActivity activity;

    WithdrawPagerAdapter(WithdrawActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the amount page; any other position returns the password page.
        if (position == 0) {
            return activity.withdrawFragment;
        } else {
            return activity.passwordFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, so the else branch in getItem only serves position 1.
        return 2;
    }
}
