/*
 * Fetches the current user's privilege list and passes it, through ToastUtils.post, to
 * ShowTagsRunnable for display.
 */
package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.data.user.api.PrivilegeApi;

import java.util.List;

class LoadTagsRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;

    LoadTagsRunnable(EditProfileFragment editProfileFragment) {
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void run() {
        try {
            List list = new PrivilegeApi().getUserPrivileges(this.editProfileFragment.user.getCallalinId());
            ToastUtils.post(new ShowTagsRunnable(this, list));
        } catch (Exception e) {
            ErrorReporter.e(e);
        }
    }
}
