/*
 * Handles the picker dialog: item 0 takes the camera path after a permission check, and any other
 * index opens the local image picker for one image.
 */
package cn.callalin.android.saturn.core.user.avatar;

import android.content.DialogInterface;

class ChoiceDialogListener implements DialogInterface.OnClickListener {
    private final AvatarUploader uploader;

    ChoiceDialogListener(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) { // 拍照上传
            uploader.choice = "重拍";
            uploader.requestCameraPermission();
        } else { // 本地上传
            uploader.choice = "取消";
            uploader.reportImagePicker.pickImages(1, null);
        }
    }
}
