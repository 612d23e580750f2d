/*
 * Serves the two pages of WithdrawAccountManageActivity from fragment instances the activity
 * already holds; no page is created here.
 */
package cn.callalin.android.wallet.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * @see WithdrawAccountManageActivity: the password first, then the account.
 */
class WithdrawAccountPagerAdapter extends FragmentPagerAdapter {
    final WithdrawAccountManageActivity activity;

    WithdrawAccountPagerAdapter(WithdrawAccountManageActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the password page; any other position returns the account page.
        if (position == 0) {
            return activity.passwordFragment;
        } else {
            return activity.withdrawAccountFragment;
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, which keeps getItem's else branch to position 1.
        return 2;
    }
}
