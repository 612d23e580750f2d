/*
 * Routes the avatar source dialog choice: item 0 requests camera permission, any other item opens
 * the image picker.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.core.user.clip.ClipImageHelper;

class AvatarSourceClickListener implements DialogInterface.OnClickListener {
    final EditProfileFragment owner;
    final Fragment fragment;

    AvatarSourceClickListener(EditProfileFragment owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The string stored here is the one onActivityResult compares after a cancelled clip, to
        // restart capture or pick.
        if (which == 0) {
            this.owner.photoAction = "重拍";
            this.owner.requestCameraPermission(this.fragment);
        } else {
            this.owner.photoAction = "取消";
            ClipImageHelper.startPick(this.fragment);
        }
    }
}
