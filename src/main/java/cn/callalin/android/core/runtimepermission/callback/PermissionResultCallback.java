package cn.callalin.android.core.runtimepermission.callback;

/**
 * The same callback under the name some callers use.
 */
public interface PermissionResultCallback extends PermissionsResultCallback {
}
