package com.callalin.takepicture;

import cn.callalin.android.core.utils.ToastUtils;

import com.flurgle.camerakit.CameraListener;

/**
 * Passes camera events to the fragment. Capture is enabled by tQ and disabled by sQ.
 */
class TakeLicenseCameraListener extends CameraListener {

    final TakeLicenseFragment fragment;

    TakeLicenseCameraListener(TakeLicenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void sQ() {
        fragment.setCaptureEnabled(false);
    }

    @Override
    public void tQ() {
        fragment.setCaptureEnabled(true);
    }

    @Override
    public void z(byte[] capturedImage) {
        fragment.processCapturedBytes(capturedImage);
        // The bytes are handed off first, and the camera is stopped 100 ms later.
        ToastUtils.postDelayed(new StopCameraTask(this), 100L);
    }
}
