/*
 * Shows the loading tips and reloads the profile when a broadcast arrives while the video tab is
 * selected.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.saturn.core.utils.SaturnTipsType;
import cn.callalin.android.saturn.core.utils.TipsHelper;

class VideoTabLoadingReceiver extends BroadcastReceiver {
    final UserProfileFragment owner;

    VideoTabLoadingReceiver(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tab name is compared ignoring case; with any other tab selected, the broadcast
        // changes nothing.
        if ("video".equalsIgnoreCase(this.owner.profilePresenter.getUserProfileModel().getShowUserProfileConfig().getSelectedTabName())) {
            TipsHelper.show(this.owner.loadingContainer, SaturnTipsType.LOADING);
            this.owner.reloadProfile();
        }
    }
}
