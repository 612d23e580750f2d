/*
 * Checks whether the camera can be used and posts the boolean result as a CameraStartTask through
 * ToastUtils.post; if the check throws, a CameraUnavailableTask is posted instead.
 */
package com.callalin.takepicture;

import cn.callalin.android.core.utils.ToastUtils;

class CameraCheckTask implements Runnable {

    final TakeLicenseFragment fragment;

    CameraCheckTask(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean ret;
        try {
            ret = fragment.checkCameraAvailable();
            ToastUtils.post(new CameraStartTask(this, ret));
        } catch (Exception e) {
            ToastUtils.post(new CameraUnavailableTask(this));
        }
    }
}
