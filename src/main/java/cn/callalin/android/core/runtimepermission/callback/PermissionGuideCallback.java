package cn.callalin.android.core.runtimepermission.callback;

/**
 * Told when the permission guide dialog closes; result is true when its button was pressed.
 */
public interface PermissionGuideCallback {
    void onGuideClosed(boolean result);
}
