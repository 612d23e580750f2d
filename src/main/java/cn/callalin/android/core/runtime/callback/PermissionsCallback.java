package cn.callalin.android.core.runtime.callback;

import cn.callalin.android.core.runtimepermission.callback.PermissionsResultCallback;

/**
 * The permission result callback under the name some callers use.
 */
public interface PermissionsCallback extends PermissionsResultCallback {
}
