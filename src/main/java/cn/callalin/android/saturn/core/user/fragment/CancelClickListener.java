package cn.callalin.android.saturn.core.user.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final EditProfileFragment this$0;

    CancelClickListener(EditProfileFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
