package helper;

import android.Manifest;
import android.app.Activity;

import cn.callalin.android.core.runtimepermission.callback.PermissionResultCallback;
import cn.callalin.android.core.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app asks for at start. Only those not yet granted are requested; when none
 * is missing the request is skipped.
 */
public class PermissionHelper {

    static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public interface Callback extends PermissionResultCallback {
        void onSkipped();
    }

    public static void request(Activity activity, Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (!PermissionUtils.hasPermission(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onSkipped();
        } else {
            PermissionUtils.requestPermissions(activity, callback, missing.toArray(new String[0]));
        }
    }
}
