package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.account.AccountManager;

/**
 * After an update the lines show the account's user, which now holds the saved values.
 */
class ReloadUserRunnable implements Runnable {
    final EditProfileFragment this$0;

    ReloadUserRunnable(EditProfileFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void run() {
        if (AccountManager.getInstance().getCurrentUser() != null) {
            this$0.user = AccountManager.getInstance().getCurrentUser();
        }
        this$0.updateViews();
    }
}
