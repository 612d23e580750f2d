/*
 * Writes a saved gender back onto the edit-profile fragment's user, which it reaches through the
 * gender listener that created it.
 */
package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.account.api.data.Gender;

class SetGenderRunnable implements Runnable {
    final GenderDialogClickListener genderDialogClickListener;
    final Gender val$oldGender;

    SetGenderRunnable(GenderDialogClickListener genderDialogClickListener, Gender gender) {
        this.genderDialogClickListener = genderDialogClickListener;
        this.val$oldGender = gender;
    }

    @Override
    public void run() {
        // Only the model field changes; the views are not refreshed here.
        this.genderDialogClickListener.editProfileFragment.user.setGender(this.val$oldGender);
    }
}
