/*
 * Reloads the current user from the server, pushes the result into AccountManager as update info,
 * stores it on the fragment and redraws the views. If a step fails, the fragment keeps its old
 * user unless the fetch itself already returned one.
 */
package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.UpdateUserInfo;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.saturn.core.user.request.UserAvatarRepository;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

class RefreshUserRunnable implements Runnable {
    final EditProfileFragment fragment;

    RefreshUserRunnable(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public void run() {
        AuthUser user = null;
        try {
            user = new UserAvatarRepository().fetchUser(this.fragment.user.getCallalinId());
            UpdateUserInfo info = ActivityHelper.toUpdateUserInfo(user);
            AccountManager.getInstance().updateUserInfo(info);
            // A null fetch result leaves the fragment's previous user in place.
            if (user != null) {
                this.fragment.user = user;
            }
        } catch (Exception e) {
            // If the fetch succeeded but the conversion or the account update threw, the fetched
            // user is still kept.
            LogUtils.e("UserEditProfileFragment", e.getMessage());
            if (user != null) {
                this.fragment.user = user;
            }
        } catch (Throwable th) {
            if (user != null) {
                this.fragment.user = user;
            }
            throw th;
        }
        // Reached after success or a caught Exception, so the screen redraws even after a failed
        // fetch.
        this.fragment.updateViews();
    }
}
