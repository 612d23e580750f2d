/*
 * Handles account broadcasts on the user profile screen: a login rebinds and reloads a profile
 * shown in host mode, and a logout closes the hosting activity.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.saturn.core.user.model.UserProfileModel;

class LoginLogoutReceiver extends BroadcastReceiver {
    final UserProfileFragment owner;

    LoginLogoutReceiver(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UserProfileModel userProfileModel = this.owner.profilePresenter.getUserProfileModel();
        // Action names compare ignoring case; a login is ignored when the model is null or not in
        // host mode.
        if (("cn.callalin.android.account.ACTION_LOGINED".equalsIgnoreCase(intent.getAction())) && (userProfileModel != null) && (userProfileModel.isHostMode())) {
            this.owner.bindUserProfile(userProfileModel);
            this.owner.reloadProfile();
        }
        // Skipped when the fragment is detached or its activity is already finishing.
        if (("cn.callalin.android.account.ACTION_LOGOUT".equalsIgnoreCase(intent.getAction())) && (this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing()))
            this.owner.getActivity().finish();
    }
}
