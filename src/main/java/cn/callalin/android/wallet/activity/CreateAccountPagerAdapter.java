/*
 * Feeds CreateAccountActivity's two-page pager: position 0 gets the activity's passwordFragment
 * and every other position gets its secondFragment.
 */
package cn.callalin.android.wallet.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * @see CreateAccountActivity
 */
class CreateAccountPagerAdapter extends FragmentPagerAdapter {

    final CreateAccountActivity activity;

    CreateAccountPagerAdapter(CreateAccountActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments are taken from the activity, not built here, so they must exist before the
        // pager asks for a page; getCount of 2 keeps positions to 0 and 1.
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
