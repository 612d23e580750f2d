/*
 * A dialog button handler whose click only dismisses the dialog; the profile fragment it is given
 * is stored but left untouched.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final EditProfileFragment editProfileFragment;

    CancelClickListener(EditProfileFragment fragment) {
        editProfileFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
