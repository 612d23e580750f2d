/*
 * Starts the camera capture once every requested permission is granted. Otherwise it only shows a
 * toast saying camera and storage permissions are needed, and the upload flow stops there.
 */
package cn.callalin.android.saturn.core.user.avatar;

import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.runtime.callback.PermissionsCallback;
import cn.callalin.android.core.utils.ToastUtils;

class PermissionResultCallback implements PermissionsCallback {
    private final AvatarUploader uploader;

    PermissionResultCallback(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void permissionsResult(PermissionsResult permissionsResult) {
        if (permissionsResult.getGrantedAll()) {
            uploader.imageCapture.startCapture();
        } else {
            ToastUtils.showToast("拍照需要拍照和存储权限");
        }
    }
}
