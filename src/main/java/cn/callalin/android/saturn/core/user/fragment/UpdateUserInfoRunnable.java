/*
 * Runs the fragment's static update for one change. On any exception it reports the error and
 * shows the described message as a toast. It then runs the optional failure callback and redraws
 * the fragment's views.
 */
package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.user.event.UserInfoChange;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;

/**
 * Sends a profile edit; when the server refuses it the old value is put back and shown.
 */
class UpdateUserInfoRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;
    final UserInfoChange change;
    final Runnable failureCallback;

    UpdateUserInfoRunnable(EditProfileFragment fragment, UserInfoChange change, Runnable failureCallback) {
        editProfileFragment = fragment;
        this.change = change;
        this.failureCallback = failureCallback;
    }

    @Override
    public void run() {
        try {
            EditProfileFragment.updateUserInfo(editProfileFragment, change);
        } catch (Exception e) {
            ErrorReporter.e(e);
            ToastUtils.showToast(ExceptionUtils.describe(e));
            // The callback may be null when nothing needs putting back. It runs before updateViews
            // so the redraw already shows the restored value, for example a city reset by
            // RestoreCityRunnable.
            if (failureCallback != null) {
                failureCallback.run();
            }
            editProfileFragment.updateViews();
        }
    }
}
