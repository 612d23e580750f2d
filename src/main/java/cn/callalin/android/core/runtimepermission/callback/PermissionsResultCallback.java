package cn.callalin.android.core.runtimepermission.callback;

import cn.callalin.android.core.permission.model.PermissionsResult;

/**
 * Receives the outcome of a permission request on the main thread.
 */
public interface PermissionsResultCallback {
    void permissionsResult(PermissionsResult result);
}
