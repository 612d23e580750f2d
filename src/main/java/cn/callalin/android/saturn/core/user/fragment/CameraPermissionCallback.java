package cn.callalin.android.saturn.core.user.fragment;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.runtimepermission.callback.PermissionsResultCallback;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.user.clip.ClipImageHelper;

/**
 * With camera and storage granted the camera opens for a new avatar.
 */
class CameraPermissionCallback implements PermissionsResultCallback {
    final EditProfileFragment owner;
    final Fragment fragment;

    CameraPermissionCallback(EditProfileFragment owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        if (result.getGrantedAll()) {
            ClipImageHelper.startCapture(fragment);
        } else {
            ToastUtils.showToast("拍照需要拍照和存储权限");
        }
    }
}
