/*
 * Handles the camera permission result for the fragment. On a full grant it inflates the camera
 * view and starts the camera if the fragment is visible, or always when the fragment is not in a
 * ViewPager. It then schedules the permission flag reset and reports the grant to the host. On a
 * denial, only the first entry of the result list is looked at.
 */
package com.callalin.takepicture;

import cn.callalin.android.core.permission.model.PermissionModel;
import cn.callalin.android.core.permission.model.PermissionsResult;
import cn.callalin.android.core.runtimepermission.callback.PermissionsResultCallback;
import cn.callalin.android.core.utils.CollectionUtils;

class LicensePermissionCallback implements PermissionsResultCallback {

    final TakeLicenseFragment fragment;

    LicensePermissionCallback(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void permissionsResult(PermissionsResult result) {
        if (result.getGrantedAll()) {
            fragment.inflateCameraView();
            if (fragment.usedByViewPager) {
                boolean userVisibleHint = fragment.getUserVisibleHint();
                if (userVisibleHint) {
                    fragment.startCamera(true);
                }
            } else {
                fragment.startCamera(true);
            }
            fragment.resetPermissionRequestDelayed();
            fragment.notifyHostResult(true, false);
        } else if (!CollectionUtils.isEmpty(result.getList())) {
            PermissionModel model = result.getList().get(0);
            // A first entry that is granted or can still be asked for is reported as an ordinary
            // denial (deny=false); in the other case GotoSettingsCallback reports the denial when
            // the guide closes.
            if (model.getGranted() || model.getShouldShowRequest()) {
                fragment.notifyHostResult(false, false);
                fragment.resetPermissionRequestDelayed();
            } else {
                // Permanently denied: guide the user to the system settings
                fragment.showPermissionGuide();
            }
        }
    }
}
