/*
 * Applies a choice from the gender dialog to the edit-profile fragment's user, refreshes the
 * views, submits the change and logs a click. The prior gender is captured first so it can travel
 * with the submission.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.DialogInterface;

import cn.callalin.android.account.api.data.Gender;
import cn.callalin.android.saturn.core.user.event.UserInfoUpdateEvent;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class GenderDialogClickListener implements DialogInterface.OnClickListener {
    final EditProfileFragment editProfileFragment;

    GenderDialogClickListener(EditProfileFragment editProfileFragment) {
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Gender oldGender = this.editProfileFragment.user.getGender();
        // Index 0 maps to male; every other index, such as 1, maps to female.
        if (which == 0) {
            this.editProfileFragment.user.setGender(Gender.Male);
        } else {
            this.editProfileFragment.user.setGender(Gender.Female);
        }
        this.editProfileFragment.updateViews();
        // The update event flags only the gender field, and SetGenderRunnable carries the old
        // gender.
        this.editProfileFragment.submitUserInfoUpdate(new UserInfoUpdateEvent(false, false, true), new SetGenderRunnable(this, oldGender));
        EventStatistics.logEvent("我的资料页-性别-点击", this.editProfileFragment.user != null ? this.editProfileFragment.user.getCallalinId() : "");
    }
}
