/*
 * Handles how the location-permission guide closed. Agreeing opens the app's system details
 * screen. Declining falls back to the fragment's city picker, reached through the stored
 * callback's presenter.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity.weather;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * The location guide's button opens the app's settings, where the permission can be granted.
 */
class PermissionGuideCallback implements cn.callalin.android.core.runtimepermission.callback.PermissionGuideCallback {
    final LocationPermissionCallback callback;

    PermissionGuideCallback(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGuideClosed(boolean result) {
        if (result) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + CallalinConfig.getPackageName()));
            // This flag is required to start an activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CallalinConfig.getContext().startActivity(intent);
        } else {
            // Shows a tip and opens the picker, so a city can still be chosen by hand.
            callback.presenter.fragment.onLocationFailed();
        }
    }
}
