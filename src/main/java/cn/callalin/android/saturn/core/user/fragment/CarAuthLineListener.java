/*
 * Handles the car-owner authentication line on the edit-profile screen. Only the auth click does
 * anything: it opens the authentication page and logs a statistic. The show and result callbacks
 * are empty, so this line does nothing when it is shown and ignores activity results.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.Intent;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.user.edit.EditUserInfoLineListener;
import cn.callalin.android.saturn.core.user.edit.EditUserInfoLineView;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class CarAuthLineListener implements EditUserInfoLineListener {
    final EditProfileFragment editProfileFragment;

    CarAuthLineListener(EditProfileFragment editProfileFragment) {
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void onLineShow(EditUserInfoLineView lineView) {
    }

    @Override
    public void onLineResult(int requestCode, Intent data, EditUserInfoLineView lineView) {
    }

    @Override
    public void onCarAuthClick(EditUserInfoLineView lineView) {
        TagDetailNavigator.openCarAuth(null);
        // The user's id is attached when a user is loaded; otherwise an empty string is logged.
        EventStatistics.logEvent("我的资料页-车主认证-点击", this.editProfileFragment.user != null ? this.editProfileFragment.user.getCallalinId() : "");
    }
}
