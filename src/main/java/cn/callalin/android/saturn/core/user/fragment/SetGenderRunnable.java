package cn.callalin.android.saturn.core.user.fragment;

import cn.callalin.android.account.api.data.Gender;

/**
 * Puts back the gender held before the dialog choice. It is handed to submitUserInfoUpdate
 * alongside the gender update.
 */
class SetGenderRunnable implements Runnable {
    final GenderDialogClickListener this$1;
    final Gender val$oldGender;

    SetGenderRunnable(GenderDialogClickListener this$1, Gender gender) {
        this.this$1 = this$1;
        this.val$oldGender = gender;
    }

    @Override
    public void run() {
        this.this$1.this$0.user.setGender(this.val$oldGender);
    }
}
