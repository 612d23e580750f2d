/*
 * Bridges camera view callbacks to TakeLicenseFragment. A taken picture is handed to the fragment
 * for processing, and the camera is then stopped 100 ms later through StopCameraTask.
 */
package com.callalin.takepicture;

import cn.callalin.android.core.utils.ToastUtils;

import com.flurgle.camerakit.CameraListener;

/**
 * Passes camera events to the fragment. Capture is enabled by onCameraOpened and disabled by
 * onCameraClosed.
 */
class TakeLicenseCameraListener extends CameraListener {

    final TakeLicenseFragment fragment;

    TakeLicenseCameraListener(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraClosed() {
        fragment.setCaptureEnabled(false);
    }

    @Override
    public void onCameraOpened() {
        fragment.setCaptureEnabled(true);
    }

    @Override
    public void onPictureTaken(byte[] capturedImage) {
        fragment.processCapturedBytes(capturedImage);
        // Processing is queued first; the stop is posted with a delay instead of being called
        // directly inside this callback.
        ToastUtils.postDelayed(new StopCameraTask(this), 100L);
    }
}
