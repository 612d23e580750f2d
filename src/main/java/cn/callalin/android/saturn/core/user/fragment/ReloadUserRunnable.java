package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.account.AccountManager;

/**
 * After an update the lines show the account's user, which now holds the saved values.
 */
class ReloadUserRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;

    ReloadUserRunnable(EditProfileFragment fragment) {
        editProfileFragment = fragment;
    }

    @Override
    public void run() {
        if (AccountManager.getInstance().getCurrentUser() != null) {
            editProfileFragment.user = AccountManager.getInstance().getCurrentUser();
        }
        editProfileFragment.updateViews();
    }
}
