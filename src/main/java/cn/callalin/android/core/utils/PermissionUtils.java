/*
 * Checks a permission against the global context, and hands requests to PermissionRequestFragment,
 * which answers at once when nothing is missing or the activity cannot host it.
 */
package cn.callalin.android.core.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.runtimepermission.PermissionRequestFragment;
import cn.callalin.android.core.runtimepermission.callback.PermissionsResultCallback;

public class PermissionUtils {

    public static boolean hasPermission(String permission) {
        // This check needs no activity, but unlike a request it gives no rationale or detail for
        // each permission.
        return ContextCompat.checkSelfPermission(CallalinConfig.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not yet held; the callback gets one result for all of them.
     */
    public static void requestPermissions(Activity activity, PermissionsResultCallback callback, String... permissions) {
        PermissionRequestFragment.request(activity, callback, permissions);
    }
}
