/*
 * Stops the camera of the listener's fragment; TakeLicenseCameraListener posts it 100 ms after a
 * picture is taken.
 */
package com.callalin.takepicture;

class StopCameraTask implements Runnable {

    final TakeLicenseCameraListener listener;

    StopCameraTask(TakeLicenseCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.stopCamera();
    }
}
