package com.callalin.takepicture;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.runtimepermission.callback.PermissionGuideCallback;
import cn.callalin.android.core.utils.LogUtils;

/**
 * Runs whenever the permanent-denial guide closes, whatever the user chose.
 */
class GotoSettingsCallback implements PermissionGuideCallback {

    final TakeLicenseFragment fragment;

    GotoSettingsCallback(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGuideClosed(boolean result) {
        // The host is told first that the denial is permanent. Then, if the user chose to go on,
        // this app's details page is opened in system settings.
        fragment.notifyHostResult(false, true);
        fragment.resetPermissionRequestDelayed();
        if (!result) {
            return;
        }
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + CallalinConfig.getPackageName()));
        // If no activity handles that settings screen, the failure is only logged.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.d("gotoCameraSettings", " " + e.getMessage());
        }
    }
}
