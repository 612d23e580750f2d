/*
 * Handles the outcome of the storage permission request made before saving the viewed photo.
 */
package cn.callalin.android.saturn.core.activity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.runtimepermission.callback.PermissionsResultCallback;
import cn.callalin.android.core.utils.ToastUtils;

/**
 * With storage granted the current photo is saved in the background.
 */
class SavePermissionCallback implements PermissionsResultCallback {
    final ShowPhotoActivity showPhotoActivity;

    SavePermissionCallback(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        // The photo is saved only if every requested permission is granted; if any is refused, a
        // toast asks for storage permission instead.
        if (result.getGrantedAll()) {
            // saveImage is handed to CallalinConfig.execute rather than called directly here.
            CallalinConfig.execute(showPhotoActivity::saveImage);
        } else {
            ToastUtils.showToast("保存图片需要存储权限");
        }
    }
}
