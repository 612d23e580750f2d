/*
 * Clears the fragment's permissionRequesting flag, which lets onResume request permission or start
 * the camera again; resetPermissionRequestDelayed posts it one second later.
 */
package com.callalin.takepicture;

class ClearPermissionRequestTask implements Runnable {

    final TakeLicenseFragment fragment;

    ClearPermissionRequestTask(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.permissionRequesting = false;
    }
}
